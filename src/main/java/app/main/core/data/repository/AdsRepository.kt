/*
 * Contract for fetching the remote config JSON from a given address.
 */
package app.main.core.data.repository

import id.velsalix.wollwallpaperhd.data.remote.response.AdsJsonResponse
import io.reactivex.Observable

interface AdsRepository {
    fun getAdsJson(url: String): Observable<AdsJsonResponse>
}
