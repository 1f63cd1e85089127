// Stand-in for the ad mediation library's rewarded-ad callback, which no registry serves: it keeps
// the reward earned and hands it on when the ad closes.
package ads.mediation.core.admob

import ads.mediation.core.AdmobManager
import android.app.Activity
import kotlin.jvm.internal.Ref

class RewardCallback(
    private val manager: AdmobManager,
    private val rewardAmount: Ref.IntRef,
    private val rewarded: Ref.BooleanRef,
    private val onReward: (Boolean, Int) -> Unit,
    private val activity: Activity
) {
    fun onUserEarnedReward(amount: Int) {
        rewarded.element = true
        rewardAmount.element = amount
    }

    fun onRewardedAdClosed() {
        manager.rewardedAd = null
        onReward(rewarded.element, rewardAmount.element)
    }
}
