/*
 * Robolectric tests for the favourites screen, run against the rule's board server. One test
 * stores two favourites through the repository Koin provides, opens FavoriteActivity, taps the
 * second row and checks the intent that the tap starts. The other test opens the screen with
 * nothing stored and expects an empty grid.
 */
package id.velsalix.wollwallpaperhd

import app.main.core.data.Photo
import app.main.core.data.repository.PhotoRepository
import id.velsalix.wollwallpaperhd.presentation.main.FavoriteActivity
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import kotlinx.android.synthetic.main.photo_grid.*
import org.junit.Assert.assertEquals
import io.reactivex.schedulers.Schedulers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteTest {
    @get:Rule val rule = AppRule()

    /**
     * Builds a Photo whose urls point at the local board server and whose description equals its
     * album.
     */
    private fun photo(album: String, name: String) =
        Photo("wollwallpaper-$album-$name", album, album, "http://localhost:8089/wollwallpaper/$album/1200x/$name",
            "http://localhost:8089/wollwallpaper/$album/474x/$name")

    @Test
    fun storedFavouritesShowAsRowsAndATapOpensThePhoto() {
        val repository = KoinJavaComponent.get(PhotoRepository::class.java)
        // blockingAwait on io keeps the Room write off the main thread and finishes it before the
        // screen opens.
        repository.addFavorite(photo("nature1", "lake.png")).subscribeOn(Schedulers.io()).blockingAwait()
        repository.addFavorite(photo("city1", "night.png")).subscribeOn(Schedulers.io()).blockingAwait()
        val favorites = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        // Waits until exactly two rows show, then taps the row at index 1.
        rule.tapRow(favorites.recyclerView, 2, 1)
        val intent = rule.nextStarted(favorites)
        assertEquals(PhotoViewActivity::class.java.name, intent.component!!.className)
        // The test expects the started intent to carry the album "city", while the stored photo
        // has "city1".
        assertEquals(photo("city1", "night.png").copy(album = "city"), intent.getParcelableExtra<Photo>("photo"))
        assertEquals("city", intent.getStringExtra("album"))
    }

    @Test
    fun noFavouritesShowNoRows() {
        val favorites = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        // waitFor { true } idles the looper once for 100 ms, so any emission has arrived before
        // the count is checked.
        rule.waitFor { true }
        assertEquals(0, favorites.recyclerView.adapter!!.itemCount)
    }
}
