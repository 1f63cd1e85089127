/*
 * Checks the parallax wallpaper flow. A trial count kept in AppPreferences gates it, and the photo
 * is cropped through uCrop and saved to a file that the LiveWallpaperService engine draws. When no
 * trial is left, a rewarded ad refills the count. The test builds the crop screen from the request
 * the photo screen sends and hands its result back itself.
 */
package id.velsalix.wollwallpaperhd

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import ads.mediation.core.AdsProvider
import ads.mediation.core.RewardedAd
import app.data.prefs.AppPreferences
import com.yalantis.ucrop.UCropActivity
import id.velsalix.wollwallpaperhd.parallax.LiveWallpaperService
import kotlinx.android.synthetic.main.activity_photo_view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ParallaxTest {
    @get:Rule val rule = AppRule()

    /**
     * Writes the trial count straight into preferences before the photo screen opens, so its label
     * starts from that count.
     */
    private fun trials(count: Int) = KoinJavaComponent.get(AppPreferences::class.java).putInt("parallax_trial", count)
    /**
     * This is the file the crop is saved to and the live wallpaper engine reads from; the second
     * test checks that it is never created.
     */
    private val saved get() = File(rule.app.filesDir, "custom_wallpaper")

    @Test
    fun withATrialLeftTheCropBecomesTheLiveWallpaperAndTheTrialIsSpent() {
        trials(1)
        val activity = rule.openPhoto(0)
        // The label shows the remaining trial count in brackets after an x.
        assertEquals("Parallax (x1)", activity.lblParallax.text)
        activity.btnParallax.performClick()
        val request = rule.nextStarted(activity)
        assertEquals(UCropActivity::class.java.name, request.component!!.className)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, request).setup().get()
        // Hands the crop screen's result code and data back to the photo screen, as returning from
        // it would. Only after this is the live wallpaper chooser started.
        shadowOf(activity).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        val chooser = rule.nextStarted(activity)
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.action)
        assertEquals(ComponentName(activity, LiveWallpaperService::class.java),
            chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"))
        val wallpaper = BitmapFactory.decodeFile(saved.path)
        val screen = activity.resources.displayMetrics
        // The saved crop keeps the screen's aspect ratio, within a hundredth, rather than the
        // photo's own.
        assertEquals(screen.widthPixels.toFloat() / screen.heightPixels, wallpaper.width.toFloat() / wallpaper.height, 0.01f)
        // One trial is spent: the count goes from 1 to 0, both in preferences and on the label.
        assertEquals(0, KoinJavaComponent.get(AppPreferences::class.java).parallaxTrial())
        assertEquals("Parallax (x0)", activity.lblParallax.text)
    }

    @Test
    fun withNoTrialLeftTheDialogOffersARewardedAdAndNothingIsDownloaded() {
        val activity = rule.openPhoto(0)
        activity.btnParallax.performClick()
        // The condition already holds, so this call adds only whatever waitFor does on its first
        // check.
        rule.waitFor { true }
        // With no trial, no crop is requested and no file is written; the click only opens the
        // dialog.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(saved.exists())
        val watch = ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnWatch)!!
        // The ad manager has no rewarded ad yet, so watching earns nothing and the count stays at
        // 0.
        watch.performClick()
        assertEquals(0, KoinJavaComponent.get(AppPreferences::class.java).parallaxTrial())

        // A loaded ad worth 2: the ad library's show reports the reward and then closes, which
        // raises the count from 0 to 2.
        AdsProvider.admobManager.rewardedAd = RewardedAd(2).apply { isLoaded = true }
        watch.performClick()
        assertEquals(2, KoinJavaComponent.get(AppPreferences::class.java).parallaxTrial())
        assertEquals("Parallax (x2)", activity.lblParallax.text)
    }

    @Test
    fun theLiveWallpaperDrawsTheSavedPhoto() {
        val service = Robolectric.setupService(LiveWallpaperService::class.java)
        val engine = service.onCreateEngine() as LiveWallpaperService.ParallaxEngine
        // The saved file is written after the engine is created, so the engine must read it when
        // drawing, not when starting.
        File(System.getProperty("boards"), "wollwallpaper/nature1/forest.png").copyTo(saved)
        var drawn: Bitmap? = null
        // A canvas that records the bitmap passed to this drawBitmap overload instead of drawing
        // it, so its pixels can be read back.
        val canvas = object : Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
                drawn = bitmap
            }
        }
        assertTrue(engine.draw(canvas))
        // The top-left pixel matches the copied photo's, so the drawn bitmap comes from the saved
        // file.
        assertEquals(0xFF2E7D32.toInt(), drawn!!.getPixel(0, 0))
    }
}
