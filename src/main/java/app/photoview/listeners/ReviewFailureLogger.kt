/*
 * Failure listener that only appends the exception's localized message, prefixed with
 * launchReviewFlow failed, to the Crashlytics log.
 */
package app.photoview.listeners

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics

object ReviewFailureLogger : OnFailureListener {

    override fun onFailure(e: Exception) {
        FirebaseCrashlytics.getInstance().log("launchReviewFlow failed ${e.localizedMessage}")
    }

}
