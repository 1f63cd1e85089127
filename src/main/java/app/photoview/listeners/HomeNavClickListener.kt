/*
 * Forwards every click on its view to the static HomeActivity.onNavClick, passing the stored home
 * activity.
 */
package app.photoview.listeners

import android.view.View
import id.velsalix.wollwallpaperhd.presentation.main.HomeActivity

class HomeNavClickListener(private val activity: HomeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        HomeActivity.onNavClick(activity)
    }

}
