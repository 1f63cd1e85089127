/*
 * Returns the ads JSON by passing the given URL straight to ApiService and handing back its
 * Observable unchanged.
 */
package app.repository.impl

import app.main.core.data.repository.AdsRepository
import io.reactivex.Observable
import id.velsalix.wollwallpaperhd.data.remote.response.AdsJsonResponse
import id.velsalix.wollwallpaperhd.data.remote.service.ApiService

class AdsRepositoryImpl(private val apiService: ApiService) : AdsRepository {

    override fun getAdsJson(url: String): Observable<AdsJsonResponse> {
        return apiService.getAdsJson(url)
    }

}
