/*
 * Keeps PhotoViewActivity's current photo in step with the pager. On each selected page it clears
 * needsLoad, stores the photo at that index and shows its info by URL.
 */
package app.photoview.listeners

import androidx.viewpager2.widget.ViewPager2
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity

class PhotoPageChangeListener(private val activity: PhotoViewActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Negative positions are ignored.
        if (position >= 0) {
            activity.needsLoad = false
            activity.photo = activity.photos[position]
            activity.photo?.let {
                activity.showPhotoInfo(it.url)
            }
        }
    }

}
