/*
 * Deferred step behind FavoriteItemHandler. When performed, it starts PhotoViewActivity from the
 * favorites activity, with the photo and its album as the extras photo and album.
 */
package app.photoview.listeners

import ads.mediation.core.PhotoAction
import app.main.core.data.Photo
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import org.jetbrains.anko.startActivity

class OpenPhotoAction(private val parent: FavoriteItemHandler, private val photo: Photo) : PhotoAction {

    override fun perform() {
        parent.activityRef.activity.startActivity<PhotoViewActivity>("photo" to photo, "album" to photo.album)
    }

}
