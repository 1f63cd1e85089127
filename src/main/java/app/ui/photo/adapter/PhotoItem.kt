package app.ui.photo.adapter

import a.d.a.b_2
import androidx.appcompat.widget.AppCompatImageView
import app.main.core.ViewIds
import app.main.core.data.Photo
import id.velsalix.wollwallpaperhd.R

/**
 * Row for one photo; the click handler receives this item's photo.
 */
class PhotoItem(val photo: Photo, val onPhotoClick: (Photo) -> Unit) : a.i.a.h.b_2() {
    override fun e(): Int {
        return R.layout.item_row_photo
    }

    override fun d(viewHolder: a.i.a.h.a_2, position: Int) {
        with(viewHolder.itemView) {
            val imageView = findViewById<AppCompatImageView>(ViewIds.photo)
            val url = photo.url
            // An empty url skips the image load, leaving whatever the reused view last showed.
            if (url.isNotEmpty()) {
                b_2.d(imageView.context).l(url).k(R.drawable.placeholder_image).y(imageView)
            }
            // A fresh listener is set on every bind so a recycled row reports its current photo.
            setOnClickListener(PhotoClickListener(this@PhotoItem))
        }
    }
}
