/*
 * Posts a failure as Resource.Error to albumLiveData, not photosLiveData, after casting it to
 * Throwable.
 */
package app.viewmodel.ads

import app.data.state.Resource
import io.reactivex.functions.Consumer

class PhotoErrorConsumer<T>(private val viewModel: PhotoViewModel) : Consumer<T> {
    override fun accept(throwable: T) {
        viewModel.albumLiveData.value = Resource.Error(throwable as Throwable)
    }
}
