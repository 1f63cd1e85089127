/*
 * Tests setting a cropped photo as the wallpaper. The set button sends a uCrop request, the crop
 * screen is built from it, and its result is handed back. A dialog then offers home screen, lock
 * screen or both. The wallpaper shadow keeps a bitmap per flag, so each choice is checked by which
 * flags gained a new bitmap. A preference counter and a wrapped review manager check the review
 * prompt, and a shadow that throws checks the failure path.
 */
package id.velsalix.wollwallpaperhd

import android.app.Activity
import android.app.WallpaperManager
import android.app.WallpaperManager.FLAG_LOCK as LOCK
import android.app.WallpaperManager.FLAG_SYSTEM as SYSTEM
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import app.data.prefs.AppPreferences
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import kotlinx.android.synthetic.main.activity_photo_view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWallpaperManager
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    @get:Rule val rule = AppRule()

    /** Downloads and crops the shown photo, as the crop screen does, and hands its result back. */
    private fun cropShownPhoto(activity: PhotoViewActivity) {
        activity.btnSetWallpaper.performClick()
        val request = rule.nextStarted(activity)
        assertEquals(UCropActivity::class.java.name, request.component!!.className)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, request).setup().get()
        shadowOf(activity).receiveResult(request, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    @Test
    fun eachChoiceSetsTheCroppedPhotoOnItsWallpaperAndTheThirdSetAsksForAReview() {
        val activity = rule.openPhoto(0)
        var reviews = 0
        val fake = FakeReviewManager(activity)
        // Delegates to Play's fake review manager but counts each launch of the review flow.
        activity.reviewManager = object : ReviewManager by fake {
            override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> {
                reviews++
                return fake.launchReviewFlow(activity, info)
            }
        }
        // The fake's request task supplies a ready review info, set on the activity before any
        // wallpaper is set.
        activity.reviewInfo = fake.requestReviewFlow().result
        val wallpapers = shadowOf(WallpaperManager.getInstance(activity))
        val prefs = KoinJavaComponent.get(AppPreferences::class.java).prefs
        val choices = listOf(R.id.btnSetHomeScreen, R.id.btnSetLockScreen, R.id.btnBoth)
        val targets = listOf(listOf(SYSTEM), listOf(LOCK), listOf(SYSTEM, LOCK))
        for ((set, choice) in choices.withIndex()) {
            // Bitmaps per flag before this choice. A set stores a new bitmap object, so changed()
            // compares by reference.
            val before = listOf(SYSTEM, LOCK).map { wallpapers.getBitmap(it) }
            // Returns the flags whose bitmap object differs from before, in SYSTEM, LOCK order.
            // After the Both choice this is both flags.
            fun changed() = listOf(SYSTEM, LOCK).filterIndexed { i, flag -> wallpapers.getBitmap(flag) !== before[i] }
            cropShownPhoto(activity)
            ShadowDialog.getLatestDialog().findViewById<View>(choice)!!.performClick()
            // The preference counts sets, reading 1, 2 and 3 after the first, second and third
            // choice.
            rule.waitFor { prefs.getInt("set_wallpaper_parallax", 0) == set + 1 && changed().isNotEmpty() }
            assertEquals(targets[set], changed())
            val screen = activity.resources.displayMetrics
            // The stored bitmap has the screen's size in pixels, not the photo's.
            assertEquals(listOf(screen.widthPixels, screen.heightPixels), wallpapers.getBitmap(targets[set][0])!!.let { listOf(it.width, it.height) })
        }
        // After three sets, the review flow has been launched once.
        rule.waitFor { reviews == 1 }
    }

    @Test
    fun aCropErrorShowsItsMessageAndSetsNothing() {
        val activity = rule.openPhoto(0)
        activity.btnSetWallpaper.performClick()
        val request = rule.nextStarted(activity)
        // A crop error is handed back directly, with no crop screen built; its exception's message
        // is what the toast must show.
        shadowOf(activity).receiveResult(request, UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, IOException("The photo cannot be read")))
        assertEquals("The photo cannot be read", ShadowToast.getTextOfLatestToast())
        // No home-screen wallpaper was stored.
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    /** A wallpaper service that refuses every bitmap, as one without room for it does. */
    @Implements(WallpaperManager::class)
    class RefusingWallpaperManager : ShadowWallpaperManager() {
        /**
         * Throws for every bitmap and flag, so any set fails with this message.
         */
        @Implementation
        override fun setBitmap(fullImage: Bitmap?, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int =
            throw IOException("No room for the wallpaper")
    }

    @Test
    @Config(shadows = [RefusingWallpaperManager::class])
    fun aFailedSetShowsItsErrorHidesTheLoadingAndReportsNoSuccess() {
        val activity = rule.openPhoto(0)
        cropShownPhoto(activity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSetHomeScreen)!!.performClick()
        rule.waitFor { ShadowToast.getTextOfLatestToast() != null }
        rule.waitFor { true }
        assertEquals("No room for the wallpaper", ShadowToast.getTextOfLatestToast())
        // The latest dialog, the loading one, must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The failure shows no snackbar.
        assertNull(activity.findViewById<View>(com.google.android.material.R.id.snackbar_text))
    }
}
