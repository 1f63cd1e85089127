package app.viewmodel.ads

class InsertFavoriteAction(private val callback: () -> Unit) : i.a.s.a_2 {
    override fun run() {
        // Logs the success, then runs the caller's callback.
        if (q.a.a_2.b() > 0) q.a.a_2.d.b(null as Throwable?, "insert to fav success")
        callback()
    }
}
