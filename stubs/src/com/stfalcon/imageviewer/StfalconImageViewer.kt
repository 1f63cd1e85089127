// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry serves: a full
// screen dialog showing the first image in an ImageViewerView.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import app.view.anim.ImageViewerView

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {
    val view = ImageViewerView(builder.context)
    val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    fun interface ImageLoader<T> {
        fun loadImage(imageView: ImageView, image: T)
    }

    class Builder<T>(val context: Context, val images: List<T>, val imageLoader: ImageLoader<T>) {
        fun show(): StfalconImageViewer<T> = StfalconImageViewer(this).also { it.show() }
    }

    private fun show() {
        // Unlike the library's pager over every image, only the first is shown; an empty list
        // throws.
        builder.imageLoader.loadImage(view.imageView, builder.images[0])
        view.onClose = { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
        view.open()
    }
}
