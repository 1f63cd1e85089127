package app.viewmodel.ads

import app.main.core.data.Photo

/**
 * Success callback that discards the fetched list.
 */
object EmptyListConsumer : i.a.s.b_2<List<Photo>> {
    override fun a(list: List<Photo>?) {
        // The loaded list itself is not used here.
    }
}
