/*
 * Success consumer for a gallery save. It casts the path to String and schedules
 * ShowSavedPhotoMessage on the current thread's looper after 1000 ms.
 */
package app.photoview.listeners

import android.os.Handler
import android.os.Looper
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import io.reactivex.functions.Consumer

class SavedPhotoHandler(val owner: PhotoViewActivity.GallerySaveTarget) : Consumer<Any> {

    override fun accept(path: Any?) {
        // On a thread without a looper nothing is posted.
        Looper.myLooper()?.let {
            Handler(it).postDelayed(ShowSavedPhotoMessage(this, path as String), 1000)
        }
    }

}
