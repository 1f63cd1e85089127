/*
 * Runs on the handler's looper once the temp copy exists. It hides the loading indicator, wraps
 * the path in a FileProvider content URI and opens a share chooser.
 */
package app.photoview.listeners

import android.content.Intent
import androidx.core.content.FileProvider
import id.velsalix.wollwallpaperhd.R
import java.io.File

class SharePhotoMessage(private val owner: SharePhotoHandler, private val path: String) : Runnable {

    override fun run() {
        // Share the saved photo through a chooser
        owner.owner.activity.hideLoading()
        // The authority is the package name plus .fileprovider; getUriForFile throws if no
        // FileProvider with that authority covers the path.
        val authority = owner.owner.activity.packageName + ".fileprovider"
        val photoURI = FileProvider.getUriForFile(owner.owner.activity, authority, File(path))

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, photoURI)

        val activity = owner.owner.activity
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_photo)))
    }

}
