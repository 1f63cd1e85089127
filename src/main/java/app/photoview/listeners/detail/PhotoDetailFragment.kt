/*
 * A page of the photo screen that inflates fragment_photo_detail and loads the large image of its
 * Parcelable "photo" argument into photoImage with Glide.
 */
package app.photoview.listeners.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.main.core.data.Photo
import com.bumptech.glide.Glide
import id.velsalix.wollwallpaperhd.R
import kotlinx.android.synthetic.main.fragment_photo_detail.*

/**
 * One page of the photo screen: shows the "photo" argument.
 */
class PhotoDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_photo_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the fragment has no arguments or no "photo" entry; PhotoPagerAdapter sets it
        // on every page it creates.
        val photo = requireArguments().getParcelable<Photo>("photo")!!
        // Glide.with(this) ties the load to the fragment's lifecycle; the placeholder shows until
        // the image arrives.
        Glide.with(this).load(photo.url).placeholder(R.drawable.placeholder_image).into(photoImage)
    }
}
