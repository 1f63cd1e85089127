/*
 * Logs each received throwable through Timber, with no other effect.
 */
package app.viewmodel.ads

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogSubscriber : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        Timber.e(throwable)
    }
}
