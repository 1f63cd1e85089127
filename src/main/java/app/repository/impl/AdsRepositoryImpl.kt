package app.repository.impl

import app.domain.repository.AdsRepository
import i.a.o_2
import id.velsalix.wollwallpaperhd.data.remote.response.AdsJsonResponse
import id.velsalix.wollwallpaperhd.data.remote.service.ApiService

/**
 * Passes the requested URL straight to the API service, with no caching or mapping in between.
 */
class AdsRepositoryImpl(private val apiService: ApiService) : AdsRepository {

    override fun getAdsJson(url: String): o_2<AdsJsonResponse> {
        return apiService.getAdsJson(url)
    }

}
