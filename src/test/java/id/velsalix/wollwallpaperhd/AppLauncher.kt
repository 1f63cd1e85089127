package id.velsalix.wollwallpaperhd

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import id.velsalix.wollwallpaperhd.presentation.main.HomeActivity
import id.velsalix.wollwallpaperhd.presentation.main.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of starting the app (README): with the board server already running, starts the
 * launcher activity, runs the main looper until the home screen shows its first album's photos,
 * and prints each screen it reaches with the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        var next = shadowOf(splash).nextStartedActivity
        while (next == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(splash).nextStartedActivity
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (views(home.window.decorView).any { it is ImageView && it.isShown && it.drawable != null }) break
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        show(home)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        val shown = views(activity.window.decorView).filter { it.isShown }
        shown.filterIsInstance<TextView>().filter { it.text.isNotEmpty() }.forEach { println("   ${it.text}") }
        println("   (${shown.count { it is ImageView && it.drawable != null }} images)")
    }
}
