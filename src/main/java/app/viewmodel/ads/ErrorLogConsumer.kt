/*
 * Logs any received throwable through Timber and does nothing else.
 */
package app.viewmodel.ads

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        Timber.e(throwable)
    }
}
