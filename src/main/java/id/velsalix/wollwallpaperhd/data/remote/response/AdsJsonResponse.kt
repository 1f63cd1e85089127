package id.velsalix.wollwallpaperhd.data.remote.response

/** The remote config: where the photos come from and the ad settings. */
class AdsJsonResponse(
    val sectionMode: Boolean,
    val username: String,
    val newUsername: String,
    val album: List<String>,
    val initJumlahPhoto: Int,
    val pubId: String,
    val appId: String,
    val admobBannerId: String,
    val admobInterstitialId: String,
    val admobNativeId: String,
    val admobRewardedId: String,
    val admobHpk1: String,
    val admobHpk2: String,
    val admobHpk3: String,
    val admobHpk4: String,
    val admobHpk5: String,
    val fanBannerId: String,
    val fanInterstitialId: String,
    val fanNativeId: String,
    val startappAppId: String,
    val interstitialInverval: Int,
    val listAds: List<String>
)
