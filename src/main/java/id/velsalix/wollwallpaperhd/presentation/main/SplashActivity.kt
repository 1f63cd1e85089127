/*
 * Asks Play Core for update info on create; the success and failure listeners, which receive this
 * activity, decide what happens next. proceed observes the ads view model's LiveData and, when it
 * emits, sets up the ad networks from RemoteAdsConfig and replaces the splash screen with home.
 */
package id.velsalix.wollwallpaperhd.presentation.main

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import ads.common.config.RemoteAdsConfig
import ads.mediation.core.AdsProvider
import app.photoview.listeners.SplashFailureListener
import app.photoview.listeners.SplashSuccessListener
import app.presentation.base.BaseActivity
import app.viewmodel.ads.AdsViewModel
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import id.velsalix.wollwallpaperhd.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdNetworkLogger

/**
 * The launcher: checks for an app update, then loads the remote config and opens home.
 */
class SplashActivity : BaseActivity() {
    val updateRequestCode = 1001
    private val adsViewModel: AdsViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener(SplashSuccessListener(this, appUpdateManager))
            .addOnFailureListener(SplashFailureListener(this))
    }

    companion object {
        /**
         * Loads the remote config, sets up the ads network it names and opens home, whether the
         * config loaded or not.
         */
        @JvmStatic
        fun proceed(activity: SplashActivity) {
            // The observer is registered before loadAds runs, and with the activity as owner it
            // gets values only while the activity is at least started.
            activity.adsViewModel.getAds().observe(activity, Observer {
                AdsProvider.setup(
                    RemoteAdsConfig.listAds,
                    AdNetworkLogger(0, AdsProvider), AdNetworkLogger(1, AdsProvider), AdNetworkLogger(2, AdsProvider)
                )
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                // finish takes the splash screen off the back stack, so back from home does not
                // return here.
                activity.finish()
            })
            activity.adsViewModel.loadAds(activity.getString(R.string.ads_json_url))
        }
    }
}
