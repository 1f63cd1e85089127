package app.viewmodel.ads

class DeleteFavoriteAction(private val callback: () -> Unit) : i.a.s.a_2 {
    /**
     * Logs the success, then runs the caller's callback.
     */
    override fun run() {
        if (q.a.a_2.b() > 0) q.a.a_2.d.b(null as Throwable?, "delete fav success")
        callback()
    }
}
