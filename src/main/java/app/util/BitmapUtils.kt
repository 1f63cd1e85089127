/*
 * Screen-size helpers for wallpaper bitmaps: scaling a bitmap to the display, and reading the
 * window's width or height.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics

enum class WallpaperTarget { HOME, LOCK, BOTH }

object BitmapUtils {
    /** Scales the bitmap to the screen's size. */
    fun resize(context: Context, bitmap: Bitmap): Bitmap {
        val metrics = context.resources.displayMetrics
        // Scales to exactly width by height and ignores the aspect ratio, so a 1000x1000 bitmap on
        // a 1080x2340 screen is stretched tall.
        return Bitmap.createScaledBitmap(bitmap, metrics.widthPixels, metrics.heightPixels, true)
    }
}

fun getScreenWidth(metrics: DisplayMetrics, activity: Activity): Int {
    // getMetrics fills the metrics object the caller passes in.
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.widthPixels
}

fun getScreenHeight(metrics: DisplayMetrics, activity: Activity): Int {
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    return metrics.heightPixels
}
