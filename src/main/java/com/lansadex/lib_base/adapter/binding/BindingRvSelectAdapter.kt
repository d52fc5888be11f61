package com.lansadex.lib_base.adapter.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Single choice: the chosen row's root is `selected`, and a click moves the choice to that row.
 */
abstract class BindingRvSelectAdapter<T, VB : ViewBinding> : BindingRvAdapter<T, VB>() {

    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * [index] is an adapter position, so it counts the header row when there is one.
     */
    fun setSelectItem(index: Int) {
        val old = selectedPosition
        selectedPosition = index
        // The previous row is redrawn to clear its mark; before the first choice there is none.
        if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Header and empty rows have no binding, so they are never marked.
        if (holder.viewBinding != null) holder.itemView.isSelected = position == selectedPosition
    }

    override fun onItemClick(holder: BaseBindingHolder, item: T) {
        // The row is marked before the click listener runs.
        setSelectItem(holder.bindingAdapterPosition)
        super.onItemClick(holder, item)
    }
}
