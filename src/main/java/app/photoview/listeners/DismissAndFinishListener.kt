/*
 * Click handler that closes the given dialog and then finishes the home activity, in that order.
 */
package app.photoview.listeners

import android.app.Dialog
import android.view.View
import id.velsalix.wollwallpaperhd.presentation.main.HomeActivity

class DismissAndFinishListener(private val activity: HomeActivity, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
        activity.finish()
    }

}
