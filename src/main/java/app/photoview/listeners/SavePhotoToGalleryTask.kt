package app.photoview.listeners

import android.os.Environment
import android.text.format.DateFormat
import id.velsalix.wollwallpaperhd.R
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.Callable

class SavePhotoToGalleryTask(private val owner: PhotoViewActivity.GallerySaveTarget, private val file: File) : Callable<String> {

    override fun call(): String {
        // Save the image
        val activity = owner.activity
        // Saves into Pictures/<app name> on external storage, creating the folder when it is
        // missing.
        val path = Environment.getExternalStorageDirectory().path + "/Pictures/"
        val dir = File(path + activity.getString(R.string.app_name))
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The timestamp uses HH, a 24-hour clock, so saves made at different times of the same day
        // get different names.
        val fileName = activity.getString(R.string.app_name) + DateFormat.format("yyyy_MM_dd_HH_mm_ss", Date()).toString() + ".jpg"
        val outFile = File(dir, fileName)
        val `in` = FileInputStream(file)
        var out: FileOutputStream? = null

        try {
            out = FileOutputStream(outFile)
            var size: Int
            val buf = ByteArray(1024)
            size = `in`.read(buf)
            // A read returning 0 or -1 ends the copy; each write covers only the bytes actually
            // read.
            while (size > 0) {
                out.write(buf, 0, size)
                size = `in`.read(buf)
            }
            out.close()
            `in`.close()
            outFile.absolutePath
        } catch (t: Throwable) {
            `in`.close()
            // A failed copy leaves no partial file in the gallery.
            out?.close()
            outFile.delete()
            throw IllegalArgumentException(t)
        }

        return outFile.path
    }

}
