/*
 * Completion action for removing a favorite: logs success when a Timber tree is planted, then runs
 * the callback.
 */
package app.viewmodel.ads

import io.reactivex.functions.Action
import timber.log.Timber

class DeleteFavoriteAction(private val callback: () -> Unit) : Action {
    override fun run() {
        if (Timber.treeCount() > 0) Timber.d("delete fav success")
        callback()
    }
}
