package app.photoview.listeners

import com.google.android.play.core.tasks.OnFailureListener

object ReviewFailureLogger : OnFailureListener {

    override fun onFailure(e: Exception) {
        // Failures are logged with the exception's message.
        a.f.d.g.c.a().b("launchReviewFlow failed ${e.localizedMessage}")
    }

}
