package app.photoview.listeners

import app.main.core.data.Photo
import id.velsalix.wollwallpaperhd.presentation.main.FavoriteActivity

/**
 * Turns a tapped favorite photo into an OpenPhotoAction and passes it to runAction on the activity
 * held by the callback.
 */
class FavoriteItemHandler(val activityRef: FavoriteActivity.FavoritesCallback) : (Photo) -> Unit {

    override fun invoke(photo: Photo) {
        activityRef.activity.runAction(OpenPhotoAction(this, photo))
    }

}
