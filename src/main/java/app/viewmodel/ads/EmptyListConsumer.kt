package app.viewmodel.ads

import app.main.core.data.Photo
import io.reactivex.functions.Consumer

/**
 * Success callback that discards the fetched list.
 */
object EmptyListConsumer : Consumer<List<Photo>> {
    override fun accept(list: List<Photo>?) {
        // The loaded list itself is not used here.
    }
}
