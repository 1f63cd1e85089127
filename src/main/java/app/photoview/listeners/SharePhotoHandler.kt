/*
 * Works like SavedPhotoHandler, but posts SharePhotoMessage with the path after 1000 ms; on a
 * thread without a looper nothing happens.
 */
package app.photoview.listeners

import android.os.Handler
import android.os.Looper
import io.reactivex.functions.Consumer

class SharePhotoHandler(val owner: SharePhotoTarget) : Consumer<Any> {

    override fun accept(path: Any?) {
        Looper.myLooper()?.let {
            Handler(it).postDelayed(SharePhotoMessage(this, path as String), 1000)
        }
    }

}
