/*
 * When the update check fails, the splash screen continues through SplashActivity.proceed, so a
 * failed check does not halt startup.
 */
package app.photoview.listeners

import com.google.android.gms.tasks.OnFailureListener
import id.velsalix.wollwallpaperhd.presentation.main.SplashActivity

class SplashFailureListener(private val activity: SplashActivity) : OnFailureListener {

    override fun onFailure(e: Exception) {
        SplashActivity.proceed(activity)
    }

}
