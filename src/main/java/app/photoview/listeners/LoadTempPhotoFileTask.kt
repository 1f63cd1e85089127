/*
 * Share-side twin of LoadPhotoTempFileTask. It makes the same saveFileToJPEG call with
 * photo_temp.jpg, but takes filesDir from a SharePhotoTarget's activity.
 */
package app.photoview.listeners

import app.wallpaper.common.util.FileUtils
import java.io.File
import java.util.concurrent.Callable

class LoadTempPhotoFileTask(private val owner: SharePhotoTarget, private val file: File) : Callable<String> {

    override fun call(): String {
        return FileUtils.saveFileToJPEG(file, owner.activity.filesDir, "photo_temp.jpg").toString()
    }

}
