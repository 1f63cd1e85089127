// Stand-in for Groupie (com.xwray.groupie), which no registry serves: items that know their layout
// and bind their view holder, and an adapter that shows a list of them.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

abstract class Item<VH : GroupieViewHolder> {
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH
}

@Suppress("UNCHECKED_CAST")
class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private var items: List<Item<VH>> = emptyList()

    /** Shows [newItems] in place of the current ones. */
    fun update(newItems: Collection<Item<*>>) {
        items = newItems.map { it as Item<VH> }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getLayout()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return items.first { it.getLayout() == viewType }.createViewHolder(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) = items[position].bind(holder, position)
}
