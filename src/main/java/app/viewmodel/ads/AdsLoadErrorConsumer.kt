package app.viewmodel.ads

import app.data.state.Resource
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Handles a failed ads config load: casts to Throwable, logs when a Timber tree is planted, then
 * posts Resource.Error to getAds().
 */
class AdsLoadErrorConsumer<T>(private val viewModel: AdsViewModel) : Consumer<T> {
    override fun accept(throwable: T) {
        val mThrowable = throwable as Throwable
        if (Timber.treeCount() > 0) {
            Timber.e(mThrowable.localizedMessage)
        }
        viewModel.getAds().value = Resource.Error(mThrowable)
    }
}
