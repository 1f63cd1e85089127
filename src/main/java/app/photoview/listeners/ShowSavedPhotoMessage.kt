/*
 * Delayed step after a gallery save. It hides loading, asks the media scanner to index the saved
 * file and shows a long snackbar on the view pager. Finally it runs a NoOpAction through
 * runAction.
 */
package app.photoview.listeners

import android.content.Intent
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import app.wallpaper.common.ViewIds
import id.velsalix.wollwallpaperhd.R

class ShowSavedPhotoMessage(private val owner: SavedPhotoHandler, private val path: String) : Runnable {

    override fun run() {
        val activity = owner.owner.activity
        activity.hideLoading()
        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)))
        // The snackbar is anchored to the view with id ViewIds.viewPager, so that view must be in
        // the activity's current layout.
        val snack = Snackbar.make(activity.findViewById<ViewPager2>(ViewIds.viewPager),
                "Photo saved in " + activity.getString(R.string.app_name) + " Folder",
                Snackbar.LENGTH_LONG)
        snack.show()
        activity.runAction(NoOpAction())
    }

}
