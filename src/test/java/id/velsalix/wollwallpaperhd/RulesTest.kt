/*
 * Checks data and config rules one at a time, mostly below the screens: album paging, board names
 * for albums and error states. It also covers album updates without duplicates, the section-mode
 * username and the Gson converter. Most tests build a PhotoViewModel or consumer themselves on
 * Koin-provided dependencies. They then poll its LiveData or a recorded call with waitFor.
 */
package id.velsalix.wollwallpaperhd

import app.data.local.dao.PhotoDao
import app.data.local.entity.PhotoEntity
import app.data.state.Resource
import app.gson.converter.GsonConverterFactory
import app.main.core.config.AppConfig
import app.main.core.data.Photo
import app.main.core.data.repository.PhotoRepository
import app.main.core.util.rx.SchedulerProvider
import app.viewmodel.ads.AdsLoadSuccessConsumer
import app.viewmodel.ads.AdsViewModel
import app.viewmodel.ads.PhotoViewModel
import com.google.gson.Gson
import id.velsalix.wollwallpaperhd.data.remote.response.AdsJsonResponse
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_photo_view.*
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.net.URL
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @get:Rule val rule = AppRule()

    @Test
    fun anAlbumAsksForThePageAfterItsLastOneEvenWhenThatIsPartial() {
        // With 10 per page and 25 cached photos, pages 1 and 2 are full and page 3 holds the last
        // 5. The next page requested is therefore 4.
        AppConfig.photoPerPage = 10
        val asked = mutableListOf<String>()
        val photo = Photo("id", "nature", "", "large", "small")
        // Delegates everything to the real repository except the cached photos and the fetch. The
        // fetch records the board requested and returns an empty list.
        val repository = object : PhotoRepository by KoinJavaComponent.get(PhotoRepository::class.java) {
            override fun observeAlbumPhotos(album: String) = Flowable.just(List(25) { photo })
            override fun getPhoto(username: String, album: String): Single<List<Photo>> {
                asked += album
                return Single.just(emptyList())
            }
        }
        PhotoViewModel(repository, SchedulerProvider()).loadAlbum("Nature")
        rule.waitFor { asked.isNotEmpty() }
        // The board name is the album title lowercased with the page number appended, so Nature
        // page 4 becomes nature4.
        assertEquals(listOf("nature4"), asked)
    }

    @Test
    fun anAlbumWithDigitsInItsNameIsFoundInTheCacheOnceLoaded() {
        val boards = Files.createTempDirectory("boards").toFile()
        // Copies the nature1 board under the name 4k-nature1. That is the board the album 4K
        // Nature reaches with its title lowercased, its space turned into a hyphen and page 1
        // appended.
        File(System.getProperty("boards"), "wollwallpaper/nature1").copyRecursively(File(boards, "wollwallpaper/4k-nature1"))
        rule.server!!.stop(0)
        // The server restarts on the base url's port over the new folder, so the app's configured
        // url still reaches it.
        rule.server = BoardServer.start(boards, URL(rule.app.getString(R.string.base_url)).port)
        AppConfig.username = "wollwallpaper"
        val model = PhotoViewModel(KoinJavaComponent.get(PhotoRepository::class.java), SchedulerProvider())
        model.loadAlbum("4K Nature")
        // Success with three photos shows that the album's photos were stored and found again
        // under its name with digits.
        rule.waitFor { (model.photosLiveData.value as? Resource.Success)?.data?.size == 3 }
    }

    @Test
    fun aFailedAlbumRequestReachesTheAlbumsState() {
        AppConfig.username = "wollwallpaper"
        val model = PhotoViewModel(KoinJavaComponent.get(PhotoRepository::class.java), SchedulerProvider())
        // No board folder exists for Ocean, so the board server answers 404 and the model must
        // publish an error.
        model.loadAlbum("Ocean")
        rule.waitFor { model.photosLiveData.value is Resource.Error }
    }

    @Test
    fun theAlbumShowsEachPhotoOnceWhenItsPhotosChange() {
        val activity = rule.openPhoto(0)
        KoinJavaComponent.get(PhotoDao::class.java).let { dao ->
            Single.fromCallable { dao.insertAll(listOf(PhotoEntity(0, "other", "city", "", "large", "small"))) }
                .subscribeOn(Schedulers.io()).blockingGet()
        }
        // Ten calls of waitFor with a condition that already holds give any re-emission its turns
        // before the counts are read.
        repeat(10) { rule.waitFor { true } }
        // Still three, so the change neither added the other album's photo nor repeated the three.
        assertEquals(3, activity.photos.size)
        assertEquals(3, activity.viewPager.adapter!!.itemCount)
    }

    @Test
    fun inSectionModeTheConfigsNewUsernameIsUsed() {
        // Takes the config file with sectionMode switched to true and parses it into the app's
        // config response type.
        val json = File(System.getProperty("boards"), "config.json").readText().replace("\"sectionMode\": false", "\"sectionMode\": true")
        val config = Gson().fromJson(json, AdsJsonResponse::class.java)
        AdsLoadSuccessConsumer<AdsJsonResponse>(KoinJavaComponent.get(AdsViewModel::class.java)).accept(config)
        // In section mode the consumer replaces the username with the one the config names for
        // sections.
        assertEquals("wollwallpaper-sections", AppConfig.username)
    }

    @Test
    fun theConverterWritesJsonAndRejectsABodyWithMoreThanOneValue() {
        val factory = GsonConverterFactory(Gson())
        // The cast is unchecked. The converter is asked for a List body with no annotations and no
        // Retrofit instance.
        val request = factory.requestBodyConverter(List::class.java, emptyArray(), emptyArray(), null)!! as retrofit2.Converter<Any, okhttp3.RequestBody>
        val body = request.convert(listOf("Nature", "City"))!!
        // The request body is read back by writing it into an okio Buffer.
        assertEquals("[\"Nature\",\"City\"]", Buffer().also { body.writeTo(it) }.readUtf8())
        val response = factory.responseBodyConverter(List::class.java, emptyArray(), null)!!
        val json = MediaType.get("application/json")
        assertEquals(listOf("Nature"), response.convert(ResponseBody.create(json, "[\"Nature\"]")))
        val rejected = try {
            // A body holding two top-level JSON values must fail with IOException rather than
            // return the first.
            response.convert(ResponseBody.create(json, "[] []"))
            false
        } catch (e: IOException) {
            true
        }
        assertTrue(rejected)
    }
}
