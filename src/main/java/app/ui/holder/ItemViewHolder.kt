package app.ui.holder

import android.view.View
import com.xwray.groupie.GroupieViewHolder

/**
 * View holder that keeps a reference to [itemView].
 */
class ItemViewHolder(itemView: View) : GroupieViewHolder(itemView)
