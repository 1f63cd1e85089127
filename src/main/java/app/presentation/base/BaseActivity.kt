package app.presentation.base

import android.app.ProgressDialog
import android.os.Bundle
import ads.mediation.core.PhotoAction
import androidx.appcompat.app.AppCompatActivity
import lib.pixi.banner.AdsCallback
import lib.pixi.banner.PixiBanner

/**
 * Sets the screen's layout, shows a loading dialog and runs actions behind an interstitial ad.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var loading: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }

    fun showLoading(message: String) {
        loading?.dismiss()
        loading = ProgressDialog.show(this, null, message)
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    fun showInterstitialAds(callback: AdsCallback) {
        PixiBanner.showInterstitial(this, callback)
    }

    /** Shows the interstitial ad, then performs [action]. */
    fun runAction(action: PhotoAction) {
        showInterstitialAds(object : AdsCallback {
            override fun onDone() = action.perform()
        })
    }
}
