package app.ui.holder

import a.i.a.e
import android.view.View

/**
 * View holder that keeps a reference to [itemView].
 */
class ItemViewHolder(val itemView: View) : e(itemView)
