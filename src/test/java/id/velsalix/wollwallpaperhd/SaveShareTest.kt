/*
 * Tests the photo screen's save and share buttons on the forest photo, the first of the nature1
 * board. The bytes the board server sends for that file are read here from the same folder.
 * Whatever lands in the gallery folder or behind the share uri must match them byte for byte.
 * Tests that need the storage permission grant it through the application's shadow before
 * clicking.
 */
package id.velsalix.wollwallpaperhd

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.TextView
import kotlinx.android.synthetic.main.activity_photo_view.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SaveShareTest {
    @get:Rule val rule = AppRule()

    /**
     * Read from the folder the server serves, so it equals the downloaded photo exactly.
     */
    private val served = File(System.getProperty("boards"), "wollwallpaper/nature1/forest.png").readBytes()
    /**
     * The gallery folder is named after the app, under Pictures in external storage. It is a
     * getter, so each test resolves it for its own app.
     */
    private val gallery get() = File(Environment.getExternalStorageDirectory(), "Pictures/" + rule.app.getString(R.string.app_name))

    @Test
    fun withThePermissionThePhotoIsSavedToTheGallery() {
        val activity = rule.openPhoto(0)
        shadowOf(rule.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.btnSavePhoto.performClick()
        rule.waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        // Exactly one file is written, and it holds the downloaded bytes unchanged.
        assertArrayEquals(served, gallery.listFiles()!!.single().readBytes())
        assertEquals("Photo saved in Woll Wallpaper HD Folder",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
    }

    @Test
    fun withoutThePermissionItIsAskedForAndNothingIsWritten() {
        val activity = rule.openPhoto(0)
        activity.btnSavePhoto.performClick()
        rule.waitFor { true }
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // The folder may be missing or empty; either way, nothing was saved.
        assertFalse(gallery.exists() && gallery.list()!!.isNotEmpty())
    }

    @Test
    fun shareOffersThePhotoThroughTheAppsFileProvider() {
        val activity = rule.openPhoto(0)
        activity.btnShare.performClick()
        val chooser = rule.nextStarted(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The uri must come from the app's own FileProvider authority, and reading it returns the
        // downloaded bytes.
        assertEquals("content://id.velsalix.wollwallpaperhd.fileprovider", "${uri.scheme}://${uri.authority}")
        assertArrayEquals(served, activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }

    @Test
    fun aFailedDownloadHidesTheLoadingOfSaveAndOfShare() {
        val activity = rule.openPhoto(0)
        shadowOf(rule.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Points the photo's large url at a file name the server lacks, so the download gets a
        // 404.
        activity.photo = activity.photo!!.copy(largeUrl = activity.photo!!.url.replace("forest", "missing"))
        for (button in listOf(activity.btnSavePhoto, activity.btnShare)) {
            button.performClick()
            // For both buttons, the loading dialog must close and the download-failed snackbar
            // must show.
            rule.waitFor { !ShadowDialog.getLatestDialog().isShowing }
            assertEquals(activity.getString(R.string.download_failed),
                activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        }
        assertFalse(gallery.exists() && gallery.list()!!.isNotEmpty())
    }
}
