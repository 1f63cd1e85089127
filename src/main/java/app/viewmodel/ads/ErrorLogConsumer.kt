package app.viewmodel.ads

/**
 * Logs the throwable and does nothing else.
 */
object ErrorLogConsumer : i.a.s.b_2<Throwable> {
    override fun a(throwable: Throwable?) {
        q.a.a_2.d.d(throwable)
    }
}
