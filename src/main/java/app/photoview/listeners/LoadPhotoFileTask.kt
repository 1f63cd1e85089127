/*
 * Background callable for PhotoViewTarget that writes the downloaded file through
 * FileUtils.saveFileToJPEG.
 */
package app.photoview.listeners

import app.wallpaper.common.util.FileUtils
import java.io.File
import java.util.concurrent.Callable

class LoadPhotoFileTask(private val owner: PhotoViewTarget, private val file: File) : Callable<String> {

    override fun call(): String {
        // The file goes into the activity's filesDir under the name custom_wallpaper, and the
        // result's string form is returned.
        return FileUtils.saveFileToJPEG(file, owner.activity.filesDir, "custom_wallpaper").toString()
    }

}
