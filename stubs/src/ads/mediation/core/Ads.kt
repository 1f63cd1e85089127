// Stand-in for the ad mediation library (ads.mediation.core), which no registry serves. It shows
// no ads: a rewarded ad is never loaded unless test code loads it.
package ads.mediation.core

import ads.common.config.RemoteAdsConfig
import ads.mediation.core.admob.RewardCallback
import android.app.Activity

/** Work to do once an ad has been shown. */
interface PhotoAction {
    fun perform()
}

object AdsConfig {
    val rewardedAdId: String get() = RemoteAdsConfig.admobRewardedId
}

class RewardedAd(private val amount: Int) {
    var isLoaded = false

    /** Shows the ad; the viewer earns [amount] and the ad closes. */
    fun show(activity: Activity, callback: RewardCallback) {
        callback.onUserEarnedReward(amount)
        callback.onRewardedAdClosed()
    }
}

class AdmobManager {
    var rewardedAd: RewardedAd? = null
}

object AdsProvider {
    val admobManager = AdmobManager()

    /** The network the set-up chose: ADMOB, FAN or STARTAPP. */
    var network: String? = null

    /** Sets up the first network of [listAds], running its callback. */
    fun setup(listAds: List<String>, admob: () -> Unit, fan: () -> Unit, startapp: () -> Unit) {
        when (listAds.firstOrNull()?.toUpperCase()) {
            "ADMOB" -> admob()
            "FAN" -> fan()
            "STARTAPP" -> startapp()
        }
    }
}
