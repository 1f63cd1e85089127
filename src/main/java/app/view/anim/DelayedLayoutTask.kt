/*
 * Animates one layout step of a LayoutHolder and signals completion through onDone from the
 * transition callback.
 */
package app.view.anim

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager

/**
 * Hides the target view after a short delay, starts a delayed transition on the container
 * and lays the content out again.
 */
class DelayedLayoutTask(
        private val view: View,
        private val holder: LayoutHolder,
        private val onDone: () -> Unit,
        private val padding: IntArray) : Runnable {

    override fun run() {
        (view as ViewGroup).apply {
            holder.target?.let { target -> target.postDelayed(HideImageTask(target), 50L) }
            // The transition starts before the size and margin changes so it captures the old
            // layout and animates to the new one.
            TransitionManager.beginDelayedTransition(holder.container, holder.wrap {
                // The callback clears visible and calls onDone only while holder.done is false.
                if (!holder.done) {
                    holder.visible = false
                    onDone()
                }
            })

            makeViewMatchParent(holder.content)
            makeViewMatchParent(holder.header)

            // padding needs four entries, used in index order 0 to 3.
            applyMargin(holder.container, padding[0], padding[1], padding[2], padding[3])
            holder.content.requestLayout()
        }
    }

    private class HideImageTask(private val view: View) : Runnable {
        override fun run() {
            view.visibility = View.INVISIBLE
        }
    }
}
