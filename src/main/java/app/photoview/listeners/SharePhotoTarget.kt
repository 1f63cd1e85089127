package app.photoview.listeners

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class SharePhotoTarget(val activity: PhotoViewActivity) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // Callbacks run on the main thread via c and the copy runs on the scheduler passed to g;
        // the subscription is kept in disposables.
        activity.disposables.c(i.a.k_2.b(LoadTempPhotoFileTask(this, resource))
                .c(AndroidSchedulers.mainThread())
                .g(i.a.u.a_2.b)
                .d(SharePhotoHandler(this), ThrowOnErrorHandler4)
        )
    }

    /**
     * Nothing needs to be cleared when the load is cleared.
     */
    override fun f(placeholder: Drawable?) {

    }

}
