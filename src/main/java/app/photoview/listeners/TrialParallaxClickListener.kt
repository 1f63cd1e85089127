/*
 * Click handler for the parallax trial offer. It dismisses the dialog, then may show the loaded
 * rewarded ad with a RewardCallback built from the admob manager and onReward. onReward adds the
 * granted amount to the parallax_trial count in coinStore and rewrites the Parallax label with the
 * new total.
 */
package app.photoview.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ads.mediation.core.AdsConfig
import ads.mediation.core.AdsProvider
import ads.mediation.core.admob.RewardCallback
import app.wallpaper.common.ViewIds
import com.afollestad.materialdialogs.MaterialDialog
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import kotlin.jvm.internal.Ref

class TrialParallaxClickListener(private val activity: PhotoViewActivity, private val dialog: MaterialDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        // Calls with loaded false change neither the count nor the label.
        val onReward = fun(loaded: Boolean, amount: Int) {
            if (loaded) {
                // Example: a stored count of 2 plus an amount of 1 saves 3, and the label then
                // reads Parallax (x3).
                activity.coinStore.putInt("parallax_trial", activity.coinStore.parallaxTrial() + amount)

                val text = "Parallax (x" + activity.coinStore.parallaxTrial() + ")"
                val txtParallax = activity.findViewById<AppCompatTextView>(ViewIds.lblParallax)
                txtParallax.text = text
            }
        }

        // Show the rewarded ad only when one is configured and already loaded
        if (AdsConfig.rewardedAdId.length > 0) {
            val manager = AdsProvider.admobManager
            // rewarded starts false and rewardAmount starts at 1; both go to RewardCallback as
            // mutable refs.
            val rewarded = Ref.BooleanRef()
            rewarded.element = false
            val rewardAmount = Ref.IntRef()
            rewardAmount.element = 1
            val rewardedAd = manager.rewardedAd
            if (rewardedAd != null && rewardedAd.isLoaded) {
                rewardedAd.show(activity, RewardCallback(manager, rewardAmount, rewarded, onReward, activity))
            }
        }
    }

}
