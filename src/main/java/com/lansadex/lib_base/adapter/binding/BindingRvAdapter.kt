/*
 * Keeps a list of T and shows it as rows after an optional header, with an optional empty row when
 * the list is empty. Wherever a data index is needed, the adapter position is shifted by
 * headCount. Item rows get a VB binding from getItemBinding, while header and empty rows are plain
 * inflated views with a null binding. A tap resolves the row's current position to its item and
 * calls onItemClick, which subclasses can extend before the click listener runs.
 */
package com.lansadex.lib_base.adapter.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Rows are [VB] bindings filled by [onBind]. An optional header row ([setHeadView]) comes before
 * the items; an optional empty row ([setEmptyView]) stands in for an empty list.
 */
abstract class BindingRvAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseBindingHolder>() {

    /**
     * Changed here only by setNewData, which redraws every row.
     */
    protected val data = mutableListOf<T>()
    private var clickListener: ((T) -> Unit)? = null

    @LayoutRes
    private var emptyLayout = 0

    @LayoutRes
    private var headLayout = 0
    private var headBinder: ((View) -> Unit)? = null

    /**
     * Valid only on item rows; header and empty holders have a null viewBinding, so the cast fails
     * for them.
     */
    @Suppress("UNCHECKED_CAST")
    val BaseBindingHolder.binding: VB
        get() = viewBinding as VB

    abstract fun BaseBindingHolder.onBind(item: T)

    /**
     * By default inflates the VB named in the subclass's type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    open fun getItemBinding(parent: ViewGroup): VB {
        // Walks up from the concrete class until a superclass carries type arguments, then takes
        // the second one, VB. For class FooAdapter : BindingRvAdapter<Foo, ItemFooBinding>() that
        // is ItemFooBinding.
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        return inflateBinding(type.actualTypeArguments[1] as Class<VB>, parent)
    }

    fun setNewData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnClickListener(l: (item: T) -> Unit) {
        clickListener = l
    }

    fun setEmptyView(@LayoutRes id: Int) {
        emptyLayout = id
        notifyDataSetChanged()
    }

    fun setHeadView(@LayoutRes id: Int) {
        headLayout = id
        notifyDataSetChanged()
    }

    fun bindHeader(block: (headView: View) -> Unit) {
        headBinder = block
        notifyDataSetChanged()
    }

    protected val headCount: Int get() = if (headLayout != 0) 1 else 0

    /**
     * With a header and an empty layout set, no data gives 1 + 1 = 2 rows, and five items give 6.
     * With no empty layout and no data, only the header row remains.
     */
    override fun getItemCount(): Int =
        headCount + if (data.isEmpty() && emptyLayout != 0) 1 else data.size

    /**
     * The empty type is reached only when emptyLayout is set, because otherwise getItemCount
     * leaves no row after the header.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < headCount -> TYPE_HEAD
        data.isEmpty() -> TYPE_EMPTY
        else -> TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEAD -> BaseBindingHolder(inflater.inflate(headLayout, parent, false))
            TYPE_EMPTY -> BaseBindingHolder(inflater.inflate(emptyLayout, parent, false))
            else -> getItemBinding(parent).let { BaseBindingHolder(it.root, it) }
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        // Empty rows are left as inflated; header rows run headBinder, if set, on every bind.
        when (holder.itemViewType) {
            TYPE_HEAD -> headBinder?.invoke(holder.itemView)
            TYPE_ITEM -> {
                // Subtracting headCount maps an adapter position to a data index: with a header,
                // position 3 binds data[2].
                holder.onBind(data[position - headCount])
                holder.itemView.setOnClickListener {
                    // The listener is set again on each bind and reads the position at tap time. A
                    // row no longer in the adapter gives NO_POSITION, which fails the range check.
                    val index = holder.bindingAdapterPosition - headCount
                    if (index in data.indices) onItemClick(holder, data[index])
                }
            }
        }
    }

    /**
     * BindingRvSelectAdapter overrides this to move the selection before the listener runs.
     */
    protected open fun onItemClick(holder: BaseBindingHolder, item: T) {
        clickListener?.invoke(item)
    }

    companion object {
        private const val TYPE_HEAD = 1
        private const val TYPE_EMPTY = 2
        private const val TYPE_ITEM = 3

        /**
         * Calls the binding class's static `inflate(LayoutInflater, ViewGroup, boolean)`.
         */
        @Suppress("UNCHECKED_CAST")
        fun <VB : ViewBinding> inflateBinding(cls: Class<VB>, parent: ViewGroup): VB =
            cls.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            ).invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
    }
}
