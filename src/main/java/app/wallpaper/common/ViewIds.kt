package app.wallpaper.common

import id.velsalix.wollwallpaperhd.R

/**
 * Ids of the views that listeners outside their screen look up.
 */
object ViewIds {
    val photo = R.id.photo
    val viewPager = R.id.viewPager
    val lblParallax = R.id.lblParallax
}
