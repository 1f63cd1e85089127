/*
 * Casts a loaded value to a photo list and posts it as Resource.Success to albumLiveData; a
 * non-list value throws.
 */
package app.viewmodel.ads

import app.main.core.data.Photo
import app.data.state.Resource
import io.reactivex.functions.Consumer

class PhotoSuccessConsumer<T>(private val viewModel: PhotoViewModel) : Consumer<T> {
    override fun accept(response: T) {
        val list: List<Photo> = response as List<Photo>
        viewModel.albumLiveData.value = Resource.Success(list)
    }
}
