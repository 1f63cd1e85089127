/*
 * Handles the review-info request for PhotoViewActivity. A successful task stores its ReviewInfo
 * in the activity, and a failed one only writes a Crashlytics log line.
 */
package app.photoview.listeners

import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity

class ReviewFlowListener(private val activity: PhotoViewActivity) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            // On failure reviewInfo is left untouched and keeps whatever it held before.
            activity.reviewInfo = request.result
        } else {
            FirebaseCrashlytics.getInstance().log("request review failed")
        }
    }

}
