/*
 * Same as ThrowOnErrorHandler: wraps the received error in IllegalArgumentException and throws.
 */
package app.photoview.listeners

import io.reactivex.functions.Consumer

object ThrowOnErrorHandler2 : Consumer<Any> {

    override fun accept(throwable: Any?) {
        throw IllegalArgumentException(throwable as Throwable?)
    }
}
