package app.photoview.listeners

import app.main.core.config.AppConfig
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabConfigurator : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position indexes AppConfig.album, so there must be a title for every tab.
        tab.text = AppConfig.album[position]
    }

}
