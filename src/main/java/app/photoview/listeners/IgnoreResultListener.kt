/*
 * Completion listener for Void tasks that drops every outcome, success or failure alike.
 */
package app.photoview.listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

object IgnoreResultListener : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {

    }

}
