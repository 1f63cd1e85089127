package app.photoview.listeners

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import id.velsalix.wollwallpaperhd.presentation.main.PhotoViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

class SharePhotoTarget(val activity: PhotoViewActivity) : CustomTarget<File>() {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // Callbacks run on the main thread and the copy runs on the io scheduler;
        // the subscription is kept in disposables.
        activity.disposables.add(Single.fromCallable(LoadTempPhotoFileTask(this, resource))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(SharePhotoHandler(this), ThrowOnErrorHandler4)
        )
    }

    /**
     * A failed download ends the wait and says so.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.showDownloadFailed()
    }

    /**
     * Nothing needs to be cleared when the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
