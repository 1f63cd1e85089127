/*
 * Each engine redraws the whole frame when its surface changes, when it becomes visible and
 * whenever the launcher scrolls, and it re-reads the photo file on every draw. The engine keeps
 * the latest horizontal offset and uses it on the next draw.
 */
package id.velsalix.wollwallpaperhd.parallax

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import java.io.File

/**
 * The parallax live wallpaper: draws the saved "custom_wallpaper" photo scaled to the screen's
 * height and shifted with the launcher's page offset.
 */
class LiveWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = ParallaxEngine()

    inner class ParallaxEngine : Engine() {
        // Starts centred; the launcher reports 0 on its first page and 1 on its last.
        private var offset = 0.5f

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = drawFrame()

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) drawFrame()
        }

        override fun onOffsetsChanged(xOffset: Float, yOffset: Float, xStep: Float, yStep: Float, xPixels: Int, yPixels: Int) {
            offset = xOffset
            drawFrame()
        }

        private fun drawFrame() {
            // lockCanvas returns null when the surface is not ready, and then the frame is
            // skipped.
            val canvas = surfaceHolder.lockCanvas() ?: return
            try {
                draw(canvas)
            } finally {
                // Posting in finally unlocks the surface even if drawing throws.
                surfaceHolder.unlockCanvasAndPost(canvas)
            }
        }

        /** Draws the photo on [canvas]; false when there is no photo saved. */
        fun draw(canvas: Canvas): Boolean {
            // When the file is missing or cannot be decoded, nothing is drawn on this frame.
            val bitmap = BitmapFactory.decodeFile(File(filesDir, "custom_wallpaper").path) ?: return false
            val scale = canvas.height.toFloat() / bitmap.height
            // Example: a 2000x1500 photo on a 1080x1920 canvas gives scale 1.28, a scaled width of
            // 2560 and an overflow of 1480. An offset of 0.5 then shifts the photo 740 px left. A
            // photo narrower than the screen gets overflow 0 and stays at the left edge.
            val overflow = (bitmap.width * scale - canvas.width).coerceAtLeast(0f)
            canvas.drawColor(Color.BLACK)
            // The translate comes before the scale, so it is measured in screen pixels, as
            // overflow is.
            canvas.translate(-overflow * offset, 0f)
            canvas.scale(scale, scale)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            return true
        }
    }
}
