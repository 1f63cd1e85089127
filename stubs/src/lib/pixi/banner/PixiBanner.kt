// Stand-in for the Pixi banner ad library, which no registry serves: it shows no ad and goes
// straight on to the callback. Its key is set, so the app's parallax trial count stays in force.
package lib.pixi.banner

import android.app.Activity

interface AdsCallback {
    fun onDone()
}

object PixiBanner {
    val key: String = "pixi-stand-in"

    fun showInterstitial(activity: Activity, callback: AdsCallback) {
        callback.onDone()
    }
}
