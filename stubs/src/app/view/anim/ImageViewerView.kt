// Stand-in for StfalconImageViewer's view, which no registry serves: the image fills the screen
// through DelayedLayoutTask's opening transition; a double tap zooms in or out, a single tap
// closes the viewer.
package app.view.anim

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import unnamed.TouchHandler

class ImageViewerView(context: Context) : FrameLayout(context) {
    val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_INSIDE }
    private val imageContainer = FrameLayout(context)
    private val transitionContainer = FrameLayout(context)
    val holder = LayoutHolder(null, transitionContainer, imageContainer, imageView)
    var onClose: () -> Unit = {}

    @JvmField var wasDoubleTapped = false
    @JvmField var pagerIdle = true
    @JvmField var overlayWasClicked = false

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent) = TouchHandler(0, this@ImageViewerView).invoke(e)

        override fun onDoubleTap(e: MotionEvent): Boolean {
            TouchHandler(1, this@ImageViewerView).invoke(e)
            val scale = if (wasDoubleTapped) 2f else 1f
            imageView.scaleX = scale
            imageView.scaleY = scale
            return true
        }
    })

    init {
        imageContainer.addView(imageView, LayoutParams(0, 0))
        transitionContainer.addView(imageContainer, LayoutParams(0, 0))
        addView(transitionContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun isScaled(): Boolean = imageView.scaleX > 1f

    /** Runs the opening transition. */
    fun open() {
        holder.visible = true
        post(DelayedLayoutTask(this, holder, {}, intArrayOf(0, 0, 0, 0)))
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        return true
    }

    companion object {
        @JvmStatic
        fun handleSingleTap(view: ImageViewerView, event: MotionEvent, overlayWasClicked: Boolean) {
            if (!overlayWasClicked) view.onClose()
        }
    }
}

/**
 * The viewer's opening transition: the source image [target] to hide, the [container] it runs in,
 * the image [header] and its [content] frame that grow to fill it.
 */
class LayoutHolder(val target: View?, val container: ViewGroup, val content: View, val header: View) {
    var done = false
    var visible = false

    /** The transition, which runs [onEnd] on the container's thread when it ends. */
    fun wrap(onEnd: () -> Unit): Transition = AutoTransition().addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            container.post(CallbackRunnable(onEnd))
        }
    })
}

fun makeViewMatchParent(view: View) {
    view.layoutParams = view.layoutParams.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}

fun applyMargin(view: View, start: Int, top: Int, end: Int, bottom: Int) {
    view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply { setMargins(start, top, end, bottom) }
}
