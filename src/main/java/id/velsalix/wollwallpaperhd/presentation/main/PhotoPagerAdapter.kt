/*
 * Builds one PhotoDetailFragment for each entry of the activity's photos list and passes that
 * photo as the "photo" argument.
 */
package id.velsalix.wollwallpaperhd.presentation.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.photoview.listeners.detail.PhotoDetailFragment

/**
 * The photo screen's pages, one per photo of the activity's album.
 */
class PhotoPagerAdapter(private val activity: PhotoViewActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        val fragment = PhotoDetailFragment()
        fragment.arguments = Bundle().apply { putParcelable("photo", activity.photos[position]) }
        return fragment
    }

    /**
     * Reads the activity's list on each call, so the page count follows whatever list the activity
     * holds.
     */
    override fun getItemCount(): Int = activity.photos.size
}
