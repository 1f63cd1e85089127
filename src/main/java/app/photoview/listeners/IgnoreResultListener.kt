package app.photoview.listeners

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

object IgnoreResultListener : OnCompleteListener<Void> {

    /**
     * The result is ignored.
     */
    override fun onComplete(task: Task<Void>) {

    }

}
