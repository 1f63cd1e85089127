/*
 * Checks start-up. The splash screen loads the remote config from the board server into AppConfig
 * and AdsProvider, then opens home. With the server stopped, it still opens home and leaves the
 * config at its defaults.
 */
package id.velsalix.wollwallpaperhd

import ads.mediation.core.AdsProvider
import app.main.core.config.AppConfig
import id.velsalix.wollwallpaperhd.presentation.main.HomeActivity
import id.velsalix.wollwallpaperhd.presentation.main.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val rule = AppRule()

    @Test
    fun startLoadsTheConfigAndOpensHome() {
        val home = rule.startApp()
        assertEquals("wollwallpaper", AppConfig.username)
        assertEquals(listOf("Nature", "City"), AppConfig.album)
        assertEquals("ADMOB", AdsProvider.network)
        assertTrue(home is HomeActivity)
    }

    @Test
    fun aConfigThatFailsToLoadStillOpensHomeWithTheDefaults() {
        // Stopping the server before the splash screen is built makes the config request fail.
        rule.server!!.stop(0)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, rule.nextStarted(splash).component!!.className)
        // Username and album list keep their defaults when no config arrives.
        assertEquals("", AppConfig.username)
        assertEquals(emptyList<String>(), AppConfig.album)
    }
}
