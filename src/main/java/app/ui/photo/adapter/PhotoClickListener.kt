/*
 * Forwards a view click to the item's callback, passing that item's photo.
 */
package app.ui.photo.adapter

import android.view.View

class PhotoClickListener(private val photoItem: PhotoItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        photoItem.onPhotoClick(photoItem.photo)
    }
}
