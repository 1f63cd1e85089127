/*
 * Groupie list row that shows one photo and reports taps on it. bind finds the image view, loads
 * the photo URL with Glide behind a placeholder, and attaches a listener that hands this item's
 * photo to onPhotoClick.
 */
package app.ui.photo.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.holder.ItemViewHolder
import app.wallpaper.common.ViewIds
import app.main.core.data.Photo
import com.bumptech.glide.Glide
import com.xwray.groupie.Item
import id.velsalix.wollwallpaperhd.R

class PhotoItem(val photo: Photo, val onPhotoClick: (Photo) -> Unit) : Item<ItemViewHolder>() {
    override fun getLayout(): Int {
        return R.layout.item_row_photo
    }

    override fun createViewHolder(itemView: View) = ItemViewHolder(itemView)

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        with(viewHolder.itemView) {
            val imageView = findViewById<AppCompatImageView>(ViewIds.photo)
            val url = photo.url
            // An empty URL skips Glide entirely, so no placeholder is set either.
            if (url.isNotEmpty()) {
                Glide.with(imageView.context).load(url).placeholder(R.drawable.placeholder_image).into(imageView)
            }
            setOnClickListener(PhotoClickListener(this@PhotoItem))
        }
    }
}
