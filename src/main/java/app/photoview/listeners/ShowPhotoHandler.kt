package app.photoview.listeners

import android.net.Uri
import io.reactivex.functions.Consumer

class ShowPhotoHandler(private val owner: PhotoViewTarget) : Consumer<Any> {

    override fun accept(path: Any?) {
        // The value must be a String, or the cast throws ClassCastException.
        val photoPath = path as String
        val target = owner.activity
        target.isParallaxCrop = true
        val uri = Uri.parse("file://$photoPath")
        target.startCrop(uri)
    }

}
