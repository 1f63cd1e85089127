/*
 * Drives the home screen of the running app: the album tabs, the drawer menu and the back button.
 * Each test gets its home activity from the shared AppRule, which also holds the board server the
 * albums are read from. The tests check the intents the screen starts and the dialogs it shows,
 * without following them into other screens.
 */
package id.velsalix.wollwallpaperhd

import android.content.Intent
import android.net.Uri
import androidx.core.view.GravityCompat
import app.main.core.data.Photo
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import id.velsalix.wollwallpaperhd.presentation.main.FavoriteActivity
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import id.velsalix.wollwallpaperhd.presentation.main.PrivacyPolicyActivity
import kotlinx.android.synthetic.main.activity_home.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val rule = AppRule()

    @Test
    fun homeShowsTheAlbumsAsTabsAndATapOpensThePhoto() {
        val home = rule.startApp()
        // Tab titles follow the order of the configured album list, which StartTest shows to be
        // Nature, then City.
        assertEquals(listOf("Nature", "City"), (0 until home.tabLayout.tabCount).map { home.tabLayout.getTabAt(it)!!.text })
        rule.tapRow(rule.albumGrid(home, 0), 3, 1)
        val intent = rule.nextStarted(home)
        assertEquals(PhotoViewActivity::class.java.name, intent.component!!.className)
        val photo = intent.getParcelableExtra<Photo>("photo")!!
        assertEquals("wollwallpaper-nature1-lake.png", photo.photoId)
        // The board server lists a board's files sorted by name and gives each pin an id of user,
        // board and file joined by hyphens. The url names a 1200x size where the pin list gave
        // 564x, and the server sends the same file for any size name.
        assertTrue(photo.url.endsWith("/wollwallpaper/nature1/1200x/lake.png"))
        // The album extra holds the tab title as shown, not the nature1 board it was read from.
        assertEquals("Nature", intent.getStringExtra("album"))
    }

    @Test
    fun eachMenuEntryClosesTheMenuAndDoesItsOwnThing() {
        val home = rule.startApp()
        // All seven entries go through the same open, tap and close cycle, so started[i] lines up
        // with entries[i].
        val entries = listOf(home.menuHome, home.menuFavorite, home.menuRate, home.menuShare, home.menuMoreApps, home.menuPrivacy, home.menuDisclaimer)
        val started = entries.map { entry ->
            home.btnNav.performClick()
            // The drawer slides as it is drawn: computeScroll stands for the frames drawn.
            rule.waitFor { home.drawerLayout.computeScroll(); home.drawerLayout.isDrawerOpen(GravityCompat.START) }
            entry.performClick()
            rule.waitFor { home.drawerLayout.computeScroll(); !home.drawerLayout.isDrawerVisible(GravityCompat.START) }
            // Taking the next started activity removes it from the queue, so an entry that starts
            // nothing gives null rather than the previous entry's intent.
            org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        }
        // Home only closes the menu.
        assertEquals(null, started[0])
        assertEquals(FavoriteActivity::class.java.name, started[1].component!!.className)
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=id.velsalix.wollwallpaperhd"), started[2].data)
        // Share is wrapped in a chooser. Its text is the share message, a space and the app's
        // store page link.
        val share = started[3].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(home.getString(R.string.share_message) + " http://play.google.com/store/apps/details?id=id.velsalix.wollwallpaperhd",
            share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(Uri.parse(home.getString(R.string.more_app_link)), started[4].data)
        assertEquals(PrivacyPolicyActivity::class.java.name, started[5].component!!.className)
        // The disclaimer starts no activity. It shows a dialog whose custom view is a TextView
        // holding the disclaimer text.
        val disclaimer = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(disclaimer.isShowing)
        assertEquals(home.getString(R.string.disclaimer), (disclaimer.getCustomView() as TextView).text)
    }

    @Test
    fun backAsksToLeaveAndItsButtonFinishesHome() {
        val home = rule.startApp()
        // Back does not finish home at once; it opens a dialog, and only that dialog's exit button
        // finishes it.
        home.onBackPressed()
        assertFalse(home.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnExit)!!.performClick()
        assertTrue(home.isFinishing)
    }
}
