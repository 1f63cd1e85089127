package app.viewmodel.ads

import app.main.core.data.Photo
import app.data.state.Resource

/**
 * Casts the result to a photo list and publishes it as success.
 */
class AlbumSuccessConsumer<T>(private val viewModel: PhotoViewModel) : i.a.s.b_2<T> {
    override fun a(response: T) {
        val photos = response as List<Photo>
        viewModel.albumLiveData.h(Resource.Success(photos))
    }
}
