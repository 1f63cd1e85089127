// Stand-in for the ad library's remote settings (ads.common.config), which no registry serves.
package ads.common.config

object RemoteAdsConfig {
    var pubId = ""
    var appId = ""
    var admobBannerId = ""
    var admobInterstitialId = ""
    var admobNativeId = ""
    var admobRewardedId = ""
    var admobHpk1 = ""
    var admobHpk2 = ""
    var admobHpk3 = ""
    var admobHpk4 = ""
    var admobHpk5 = ""
    var fanBannerId = ""
    var fanInterstitialId = ""
    var fanNativeId = ""
    var startappAppId = ""
    var interstitialInterval = 0
    var listAds: List<String> = emptyList()
}
