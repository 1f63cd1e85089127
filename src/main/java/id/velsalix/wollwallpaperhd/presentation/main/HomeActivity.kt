/*
 * Sets up the home screen: the nav button and seven menu entries get listeners, and a ViewPager2
 * shows one AlbumFragment per entry of AppConfig.album, with tabs set by TabConfigurator. The
 * companion functions are static entry points for callers outside the class: they open the drawer,
 * return it, or open the store page. Back shows an exit dialog.
 */
package id.velsalix.wollwallpaperhd.presentation.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.core.config.AppConfig
import app.photoview.listeners.DismissAndFinishListener
import app.photoview.listeners.HomeNavClickListener
import app.photoview.listeners.TabConfigurator
import app.presentation.base.BaseActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.tabs.TabLayoutMediator
import id.velsalix.wollwallpaperhd.R
import kotlinx.android.synthetic.main.activity_home.*
import unnamed.HomeMenuClickListener

/**
 * One tab per album of the config, and the navigation menu.
 */
class HomeActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        btnNav.setOnClickListener(HomeNavClickListener(this))
        // Each entry's listener gets the entry's position in this list, so reordering the list
        // changes which action a menu item runs.
        listOf(menuHome, menuFavorite, menuRate, menuShare, menuMoreApps, menuPrivacy, menuDisclaimer)
            .forEachIndexed { index, entry -> entry.setOnClickListener(HomeMenuClickListener(index, this)) }

        viewPager.adapter = AlbumPagerAdapter(this)
        // attach keeps the tabs in step with the pager, and it needs the adapter set first.
        TabLayoutMediator(tabLayout, viewPager, TabConfigurator).attach()
    }

    /** Asks before leaving. */
    override fun onBackPressed() {
        // super.onBackPressed is not called, so back leaves only through the dialog's exit button.
        val dialog = MaterialDialog(this)
        dialog.customView(R.layout.dialog_exit, noVerticalPadding = true)
        dialog.getCustomView().findViewById<View>(R.id.btnExit).setOnClickListener(DismissAndFinishListener(this, dialog))
        dialog.show()
    }

    class AlbumPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * Reads AppConfig on every call; an empty album list gives no tabs, and createFragment
         * indexes the same list by position.
         */
        override fun getItemCount(): Int = AppConfig.album.size

        override fun createFragment(position: Int): Fragment = AlbumFragment.newInstance(AppConfig.album[position])
    }

    companion object {
        @JvmStatic
        fun onNavClick(activity: HomeActivity) {
            activity.drawerLayout.openDrawer(GravityCompat.START)
        }

        @JvmStatic
        fun getNavigationMenu(activity: HomeActivity): DrawerLayout = activity.drawerLayout

        /** Opens this app's store page, to rate it. */
        @JvmStatic
        fun performMenuAction(activity: HomeActivity) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName))
            )
        }
    }
}
