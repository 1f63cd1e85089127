/*
 * Glide target for a downloaded photo file. LoadPhotoFileTask copies the file on the io scheduler,
 * then ShowPhotoHandler turns on parallax cropping and starts the crop with the returned path.
 * Errors go to ThrowOnErrorHandler. With no observeOn, ShowPhotoHandler is called on the io
 * thread.
 */
package app.photoview.listeners

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * activity is public so that LoadPhotoFileTask and ShowPhotoHandler can reach it through this
 * target.
 */
class PhotoViewTarget(val activity: PhotoViewActivity) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // Copying the file runs on the io scheduler, and the subscription is kept in
        // disposables.
        activity.disposables.add(Single.fromCallable(LoadPhotoFileTask(this, resource))
                .subscribeOn(Schedulers.io())
                .subscribe(ShowPhotoHandler(this), ThrowOnErrorHandler)
        )
    }

    /**
     * Nothing to release here: the target holds no view or drawable of its own.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
