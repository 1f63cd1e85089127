/*
 * Adapts a Kotlin lambda to Runnable and calls it on each run.
 */
package app.view.anim

class CallbackRunnable(private val callback: () -> Unit) : Runnable {
    override fun run() = callback()
}
