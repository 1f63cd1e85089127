package app.wallpaper.common.util

import java.io.File

object FileUtils {
    /** Copies [file] into [dir] as [name], replacing an earlier copy, and returns the copy. */
    fun saveFileToJPEG(file: File?, dir: File, name: String): File =
        file!!.copyTo(File(dir, name), overwrite = true)
}
