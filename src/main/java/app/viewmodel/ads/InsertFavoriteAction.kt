/*
 * Completion action for adding a favorite: logs success when a Timber tree is planted, then runs
 * the callback.
 */
package app.viewmodel.ads

import io.reactivex.functions.Action
import timber.log.Timber

class InsertFavoriteAction(private val callback: () -> Unit) : Action {
    override fun run() {
        if (Timber.treeCount() > 0) Timber.d("insert to fav success")
        callback()
    }
}
