package app.viewmodel.ads

import app.main.core.data.repository.AdsRepository
import app.main.core.presentation.base.BaseViewModel
import app.data.state.Resource
import app.main.core.util.rx.SchedulerProvider
import g.q.p_2
import id.velsalix.wollwallpaperhd.data.remote.response.AdsJsonResponse

class AdsViewModel(
    private val adsJsonRepository: AdsRepository,
    private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * Created on first access, so every getAds() call returns the same holder.
     */
    private val adsLiveData: p_2<Resource<AdsJsonResponse>> by lazy { p_2<Resource<AdsJsonResponse>>() }

    /**
     * Consumers post results through this holder rather than a separate setter.
     */
    fun getAds() = adsLiveData
}
