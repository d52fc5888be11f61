/*
 * Pages the template lists with one fresh fragment per category. Each fragment gets its category
 * and the shared change listener when it is created.
 */
package com.example.module.tongkuan.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.example.module.tongkuan.data.entity.SecondFolder
import com.example.module.tongkuan.ui.widget.TemplateBottomItemFragment

/** One TemplateBottomItemFragment per category. */
class TemplateBottomFragmentAdapter(private var categoryList: List<SecondFolder>, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var templateChangeListener: TemplateBottomItemFragment.TemplateChangeListener? = null

    /**
     * The listener is copied into each fragment as getItem builds it, so set it before pages are
     * created; fragments that already exist keep the old one.
     */
    fun setTemplateChangeListeners(listener: TemplateBottomItemFragment.TemplateChangeListener) {
        templateChangeListener = listener
    }

    /**
     * Only swaps the list; the pages change once the caller calls notifyDataSetChanged.
     */
    fun setCategoryList(list: List<SecondFolder>) {
        categoryList = list
    }

    override fun getCount() = categoryList.size

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    override fun getItem(position: Int): Fragment = TemplateBottomItemFragment().apply {
        secondFolder = categoryList[position]
        templateChangeListener = this@TemplateBottomFragmentAdapter.templateChangeListener
    }

    /** Pages are rebuilt when the categories change. */
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
}
