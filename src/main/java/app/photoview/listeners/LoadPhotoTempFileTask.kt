/*
 * Callable run for the preview target. It hands the file, the activity's filesDir and the name
 * photo_temp.jpg to FileUtils.saveFileToJPEG.
 */
package app.photoview.listeners

import app.wallpaper.common.util.FileUtils
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import java.io.File
import java.util.concurrent.Callable

class LoadPhotoTempFileTask(private val owner: PhotoViewActivity.PreviewLoader.PreviewTarget, private val file: File) : Callable<String> {

    override fun call(): String {
        // It returns that result as a string. LoadTempPhotoFileTask passes the same name argument.
        return FileUtils.saveFileToJPEG(file, owner.activity.filesDir, "photo_temp.jpg").toString()
    }

}
