/*
 * Applies a loaded ads config response to global settings and then publishes it. The value is cast
 * to AdsJsonResponse and copied field by field into AppConfig and RemoteAdsConfig. Only after
 * those writes is Resource.Success posted, so observers of getAds() read settings that are already
 * updated.
 */
package app.viewmodel.ads

import ads.common.config.RemoteAdsConfig
import app.main.core.config.AppConfig
import app.data.state.Resource
import id.velsalix.wollwallpaperhd.data.remote.response.AdsJsonResponse
import io.reactivex.functions.Consumer

class AdsLoadSuccessConsumer<T>(private val viewModel: AdsViewModel) : Consumer<T> {
    override fun accept(response: T) {
        val mResponse = response as AdsJsonResponse
        AppConfig.apply {
            sectionMode = mResponse.sectionMode
            // sectionMode is assigned first because it picks which username field is used.
            username = if (sectionMode) mResponse.newUsername else mResponse.username
            album = mResponse.album
        }
        RemoteAdsConfig.apply {
            pubId = mResponse.pubId
            appId = mResponse.appId
            admobBannerId = mResponse.admobBannerId
            admobInterstitialId = mResponse.admobInterstitialId
            admobNativeId = mResponse.admobNativeId
            admobRewardedId = mResponse.admobRewardedId
            admobHpk1 = mResponse.admobHpk1
            admobHpk2 = mResponse.admobHpk2
            admobHpk3 = mResponse.admobHpk3
            admobHpk4 = mResponse.admobHpk4
            admobHpk5 = mResponse.admobHpk5
            fanBannerId = mResponse.fanBannerId
            fanInterstitialId = mResponse.fanInterstitialId
            fanNativeId = mResponse.fanNativeId
            startappAppId = mResponse.startappAppId
            interstitialInterval = mResponse.interstitialInverval
            listAds = mResponse.listAds
        }
        // A zero count leaves the existing initPhotoCount unchanged.
        if (mResponse.initJumlahPhoto != 0) {
            AppConfig.initPhotoCount = mResponse.initJumlahPhoto
        }
        viewModel.getAds().value = Resource.Success(mResponse)
    }
}
