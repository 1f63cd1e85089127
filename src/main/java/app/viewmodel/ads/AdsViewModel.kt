/*
 * View model that fetches the remote ads config and exposes its state through getAds(). loadAds
 * subscribes on the shared schedulers, and the success and error consumers write the result back
 * into that LiveData.
 */
package app.viewmodel.ads

import app.main.core.data.repository.AdsRepository
import app.main.core.presentation.base.BaseViewModel
import app.data.state.Resource
import app.main.core.util.rx.SchedulerProvider
import app.util.applySchedulers
import androidx.lifecycle.MutableLiveData
import id.velsalix.wollwallpaperhd.data.remote.response.AdsJsonResponse

class AdsViewModel(
    private val adsJsonRepository: AdsRepository,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * Created on first access; it never holds Loading, since loadAds posts none before
     * subscribing.
     */
    private val adsLiveData: MutableLiveData<Resource<AdsJsonResponse>> by lazy { MutableLiveData<Resource<AdsJsonResponse>>() }

    fun getAds() = adsLiveData

    /**
     * Loads the remote config from [url]; the consumers apply it and publish the result.
     */
    fun loadAds(url: String) {
        disposables.add(
            adsJsonRepository.getAdsJson(url).applySchedulers(schedulerProvider)
                .subscribe(AdsLoadSuccessConsumer(this), AdsLoadErrorConsumer(this))
        )
    }
}
