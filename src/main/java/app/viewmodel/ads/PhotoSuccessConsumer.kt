package app.viewmodel.ads

import app.main.core.data.Photo
import app.data.state.Resource

class PhotoSuccessConsumer<T>(private val viewModel: PhotoViewModel) : i.a.s.b_2<T> {
    override fun a(response: T) {
        val list: List<Photo> = response as List<Photo>
        // Publishes to albumLiveData, the same holder the album consumer uses.
        viewModel.albumLiveData.h(Resource.Success(list))
    }
}
