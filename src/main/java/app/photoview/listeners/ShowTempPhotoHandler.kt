package app.photoview.listeners

import android.net.Uri
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import io.reactivex.functions.Consumer

class ShowTempPhotoHandler(private val owner: PhotoViewActivity.PreviewLoader.PreviewTarget) : Consumer<Any> {

    override fun accept(path: Any?) {
        // Any value that is not a String makes this cast throw ClassCastException.
        val photoPath = path as String
        val target = owner.activity
        val uri = Uri.parse("file://$photoPath")
        // Unlike ShowPhotoHandler, this leaves isParallaxCrop unchanged.
        target.startCrop(uri)
    }

}
