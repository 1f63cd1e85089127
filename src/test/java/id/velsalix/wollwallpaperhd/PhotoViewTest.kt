/*
 * Tests the photo screen opened from an album: its pager, the fullscreen viewer, the offline note
 * and the favourite button. Photos come from the nature1 board, whose three files sort as forest,
 * lake and sand. Pager indexes 0, 1 and 2 therefore map to those files. Favourites are read back
 * through the PhotoRepository from Koin to see what the button stored.
 */
package id.velsalix.wollwallpaperhd

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.view.ViewGroup
import android.widget.TextView
import app.main.core.data.repository.PhotoRepository
import app.view.anim.ImageViewerView
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_photo_view.*
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PhotoViewTest {
    @get:Rule val rule = AppRule()

    @Test
    fun thePagerShowsTheAlbumOnTheTappedPhotoASwipeMakesAPageCurrentAndFullscreenShowsIt() {
        val activity = rule.openPhoto(1)
        // The pager fills asynchronously. It opens on the tapped index 1 once all three pages are
        // in.
        rule.waitFor { activity.viewPager.adapter?.itemCount == 3 }
        assertEquals(1, activity.viewPager.currentItem)
        // Setting the current page is enough to update the activity's photo, here to index 2, the
        // sand file.
        activity.viewPager.currentItem = 2
        assertEquals("wollwallpaper-nature1-sand.png", activity.photo!!.photoId)

        activity.btnFullscreen.performClick()
        val content = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!
        // The fullscreen dialog's content holds the image viewer as its first child. Its image
        // loads asynchronously, so the test waits for a bitmap drawable.
        val viewer = content.getChildAt(0) as ImageViewerView
        rule.waitFor { viewer.imageView.drawable is BitmapDrawable }
        val image = (viewer.imageView.drawable as BitmapDrawable).bitmap
        // The centre pixel matches the sand photo, so the viewer shows the current page, not the
        // tapped one.
        assertEquals(0xFFF9A825.toInt(), image.getPixel(image.width / 2, image.height / 2))
    }

    @Test
    fun withNoNetworkTheNoteShowsAndTheAlbumStillLoads() {
        val home = rule.startApp()
        // Tapping the first photo of the first album gives the intent, and the test builds the
        // photo screen from it itself. This lets the network be cut before the screen is created.
        rule.tapRow(rule.albumGrid(home, 0), 3, 0)
        val intent = rule.nextStarted(home)
        val connectivity = home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network is the offline case the screen must notice at creation.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
        // The test waits for both results: the three photos still arrive, and the snackbar
        // appears.
        rule.waitFor { activity.photos.size == 3 && activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(activity.getString(R.string.no_internet), activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text)
    }

    @Test
    fun theFavouriteButtonStoresAndRemovesThePhotoAndItsStateShowsOnOpen() {
        val activity = rule.openPhoto(0)
        // Favourites are observed on the io scheduler; each blockingFirst below reads the stored
        // list as it is at that moment.
        val favorites = KoinJavaComponent.get(PhotoRepository::class.java).observeFavorites().subscribeOn(Schedulers.io())
        // The icon is identified by the resource id its drawable was created from.
        fun icon(of: PhotoViewActivity) = shadowOf(of.btnFav.drawable).createdFromResId

        rule.waitFor { true }
        assertEquals(R.drawable.ic_favorite_border, icon(activity))
        activity.btnFav.performClick()
        rule.waitFor { activity.isFavorite }
        assertEquals(R.drawable.ic_favorite, icon(activity))
        // The stored entry is the shown photo with its album lowercased to nature.
        assertEquals(listOf(activity.photo!!.copy(album = "nature")), favorites.blockingFirst())

        activity.btnFav.performClick()
        rule.waitFor { !activity.isFavorite }
        assertEquals(R.drawable.ic_favorite_border, icon(activity))
        assertEquals(emptyList<Any>(), favorites.blockingFirst())

        activity.btnFav.performClick()
        rule.waitFor { activity.isFavorite }
        // Page 1 was never stored, so turning to it clears the state. Reopening with the same
        // intent, still on index 0, reads the stored favourite back.
        activity.viewPager.currentItem = 1
        rule.waitFor { !activity.isFavorite }
        val reopened = Robolectric.buildActivity(PhotoViewActivity::class.java, activity.intent).setup().get()
        rule.waitFor { reopened.isFavorite }
        assertEquals(R.drawable.ic_favorite, icon(reopened))
    }
}
