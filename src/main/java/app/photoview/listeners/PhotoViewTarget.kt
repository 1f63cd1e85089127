package app.photoview.listeners

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import java.io.File

class PhotoViewTarget(val activity: PhotoViewActivity) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // Copying the file runs on the scheduler passed to g, and the subscription is kept in
        // disposables.
        activity.disposables.c(i.a.k_2.b(LoadPhotoFileTask(this, resource))
                .g(i.a.u.a_2.b)
                .d(ShowPhotoHandler(this), ThrowOnErrorHandler)
        )
    }

    /**
     * Nothing needs to be cleared when the load is cleared.
     */
    override fun f(placeholder: Drawable?) {

    }

}
