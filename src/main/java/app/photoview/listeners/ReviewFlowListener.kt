package app.photoview.listeners

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity

class ReviewFlowListener(private val activity: PhotoViewActivity) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(request: Task<ReviewInfo>) {
        // Only a successful request stores the ReviewInfo; a failure is logged and reviewInfo
        // keeps its old value.
        if (request.g()) {
            activity.reviewInfo = request.result
        } else {
            a.f.d.g.c.a().b("request review failed")
        }
    }

}
