/*
 * Builds adapters from lambdas: three FragmentStateAdapter factories for ViewPager2 and two
 * binding RecyclerView adapters. The pager factories are hosted by a fragment, by an activity, or
 * by a FragmentManager with a Lifecycle. The binding adapters inflate each row from a reified
 * ViewBinding class. In both binding adapters, data-binding rows receive their item through
 * bindItem before any other bind step.
 */
package com.lansadex.lib_base.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lansadex.lib_base.BR
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.adapter.binding.BindingRvSelectAdapter

object AdapterUtils {

    /**
     * [builder] makes the page at each position.
     */
    fun createViewPagerAdapter(
        fragment: Fragment, count: Int, builder: (position: Int) -> Fragment
    ): FragmentStateAdapter = object : FragmentStateAdapter(fragment) {
        // count is captured once, so a different page count needs a new adapter.
        override fun getItemCount() = count
        override fun createFragment(position: Int) = builder(position)
    }

    fun createViewPagerAdapter(
        activity: FragmentActivity, count: Int, builder: (position: Int) -> Fragment
    ): FragmentStateAdapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount() = count
        override fun createFragment(position: Int) = builder(position)
    }

    /**
     * Unlike the builder versions, this returns the same listed fragment objects on every
     * createFragment call, and the count follows fragments.size at each call.
     */
    fun createViewPagerListAdapter(
        fm: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>
    ): FragmentStateAdapter = object : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int) = fragments[position]
    }

    /**
     * A data-binding row (a [ViewDataBinding]) gets its item as the variable `item` and binds at once.
     */
    fun bindItem(binding: ViewBinding, item: Any?) {
        // Plain ViewBinding rows are left alone. executePendingBindings applies the new item now
        // rather than on the next frame, so a recycled row does not briefly show its old item.
        if (binding is ViewDataBinding) {
            binding.setVariable(BR.item, item)
            binding.executePendingBindings()
        }
    }

    /**
     * Rows inflate VB; a data-binding row fills itself from its item ([bindItem]), then [bind] runs.
     */
    inline fun <T, reified VB : ViewBinding> createBindingAdapter(
        noinline bind: (binding: VB, item: T) -> Unit = { _, _ -> }
    ): BindingRvAdapter<T, VB> = object : BindingRvAdapter<T, VB>() {
        // bindItem runs first, so bind can override what the layout's binding expressions set.
        override fun BaseBindingHolder.onBind(item: T) {
            bindItem(binding, item)
            bind(binding, item)
        }
        // VB is reified, so its class goes straight to inflateBinding instead of being read from
        // superclass type arguments as the default getItemBinding does.
        override fun getItemBinding(parent: ViewGroup): VB =
            BindingRvAdapter.inflateBinding(VB::class.java, parent)
    }

    inline fun <T, reified VB : ViewBinding> createBindingSelectAdapter(): BindingRvSelectAdapter<T, VB> =
        object : BindingRvSelectAdapter<T, VB>() {
            // There is no extra bind step; the selected state is set afterwards by
            // BindingRvSelectAdapter.onBindViewHolder.
            override fun BaseBindingHolder.onBind(item: T) = bindItem(binding, item)
            override fun getItemBinding(parent: ViewGroup): VB =
                BindingRvAdapter.inflateBinding(VB::class.java, parent)
        }
}
