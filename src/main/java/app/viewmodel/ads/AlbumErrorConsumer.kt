/*
 * Posts a failure as Resource.Error to the photo view model's albumLiveData, casting to Throwable.
 */
package app.viewmodel.ads

import app.data.state.Resource
import io.reactivex.functions.Consumer

class AlbumErrorConsumer<T>(private val viewModel: PhotoViewModel) : Consumer<T> {
    override fun accept(throwable: T) {
        viewModel.albumLiveData.value = Resource.Error(throwable as Throwable)
    }
}
