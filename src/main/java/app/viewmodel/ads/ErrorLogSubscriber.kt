package app.viewmodel.ads

object ErrorLogSubscriber : i.a.s.b_2<Throwable> {
    /**
     * Logs the throwable and does nothing else.
     */
    override fun a(throwable: Throwable?) {
        q.a.a_2.d.d(throwable)
    }
}
