package id.velsalix.wollwallpaperhd

import android.app.Activity
import android.content.Intent
import android.os.Looper
import ads.mediation.core.AdsProvider
import app.main.core.config.AppConfig
import com.sun.net.httpserver.HttpServer
import id.velsalix.wollwallpaperhd.presentation.main.HomeActivity
import id.velsalix.wollwallpaperhd.presentation.main.SplashActivity
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import java.io.File
import java.time.Duration
import java.net.URL

/**
 * Runs the board server (stubs/server) over its boards folder at the app's base url for each
 * test, and resets the app's global state after it.
 */
class AppRule : ExternalResource() {
    var server: HttpServer? = null
    val app get() = RuntimeEnvironment.getApplication()

    override fun before() {
        server = BoardServer.start(File(System.getProperty("boards")), URL(app.getString(R.string.base_url)).port)
    }

    override fun after() {
        server?.stop(0)
        stopKoin()
        AppConfig.sectionMode = false
        AppConfig.username = ""
        AppConfig.album = emptyList()
        AppConfig.photoPerPage = 25
        AdsProvider.network = null
    }

    /** Runs the main looper until [done] holds, letting io threads and Glide work meanwhile. */
    fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The activity [activity] started last, waiting until it starts one. */
    fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Taps row [index] of [grid] once it shows [rows] rows. */
    fun tapRow(grid: RecyclerView, rows: Int, index: Int) {
        waitFor { grid.adapter!!.itemCount == rows && grid.findViewHolderForAdapterPosition(index) != null }
        grid.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
    }

    /** The grid of the home tab at [position]. */
    fun albumGrid(home: HomeActivity, position: Int): RecyclerView {
        waitFor { home.supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        return home.supportFragmentManager.findFragmentByTag("f$position")!!.requireView() as RecyclerView
    }

    /** Opens photo [index] of the first album from home, and waits until its pager shows it. */
    fun openPhoto(index: Int): PhotoViewActivity {
        val home = startApp()
        tapRow(albumGrid(home, 0), 3, index)
        val activity = Robolectric.buildActivity(PhotoViewActivity::class.java, nextStarted(home)).setup().get()
        waitFor { activity.photos.size == 3 }
        return activity
    }

    /** Starts the app from its launcher, as the host does, and returns the home screen it opens. */
    fun startApp(): HomeActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val home = nextStarted(splash)
        return Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
    }
}
