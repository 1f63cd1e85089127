package app.viewmodel.ads

import app.data.state.Resource

class PhotoErrorConsumer<T>(private val viewModel: PhotoViewModel) : i.a.s.b_2<T> {
    override fun a(throwable: T) {
        // Wraps the failure into albumLiveData as an error.
        viewModel.albumLiveData.h(Resource.Error(throwable as Throwable))
    }
}
