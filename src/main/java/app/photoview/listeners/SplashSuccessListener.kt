/*
 * Reads the result of an app update check. When updateAvailability returns 2 it starts an update
 * flow; for any other value it proceeds past the splash.
 */
package app.photoview.listeners

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.gms.tasks.OnSuccessListener
import id.velsalix.wollwallpaperhd.presentation.main.SplashActivity

class SplashSuccessListener(private val activity: SplashActivity, private val reviewManager: AppUpdateManager) : OnSuccessListener<AppUpdateInfo> {

    override fun onSuccess(info: AppUpdateInfo) {
        if (info.updateAvailability() == 2) {
            // This branch does not call proceed. The flow's result returns to the activity under
            // updateRequestCode.
            reviewManager.startUpdateFlowForResult(info, 1, activity, activity.updateRequestCode)
        } else {
            SplashActivity.proceed(activity)
        }
    }

}
