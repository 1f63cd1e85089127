package app.photoview.listeners

import androidx.viewpager2.widget.ViewPager2
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity

class PhotoPageChangeListener(private val activity: PhotoViewActivity) : ViewPager2.OnPageChangeCallback() {

    override fun c(position: Int) {
        // Negative positions are ignored; otherwise the page at that position becomes current and
        // its info is shown.
        if (position >= 0) {
            activity.needsLoad = false
            activity.currentPhoto = activity.pages[position]
            activity.currentPhoto?.let {
                activity.showPhotoInfo(it.url)
            }
        }
    }

}
