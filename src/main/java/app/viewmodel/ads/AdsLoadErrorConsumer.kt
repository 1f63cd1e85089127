package app.viewmodel.ads

import app.data.state.Resource

class AdsLoadErrorConsumer<T>(private val viewModel: AdsViewModel) : i.a.s.b_2<T> {
    override fun a(throwable: T) {
        val mThrowable = throwable as Throwable
        // Logs only when at least one log target is registered.
        if (q.a.a_2.b() > 0) {
            q.a.a_2.d.e(null as Throwable?, mThrowable.localizedMessage)
        }
        // The error is always published, whether or not it was logged.
        viewModel.getAds().h(Resource.Error(mThrowable))
    }
}
