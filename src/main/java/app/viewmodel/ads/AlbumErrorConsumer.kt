package app.viewmodel.ads

import app.data.state.Resource

class AlbumErrorConsumer<T>(private val viewModel: PhotoViewModel) : i.a.s.b_2<T> {
    override fun a(throwable: T) {
        // Wraps the failure; the cast fails for a non-Throwable value.
        viewModel.albumLiveData.h(Resource.Error(throwable as Throwable))
    }
}
