/*
 * Builds a MagicIndicator navigator's category tabs and ties them to a ViewPager both ways.
 * Tapping a tab sets the pager's page, and the page listener added at construction reports each
 * newly selected page to the indicator.
 */
package com.example.module.tongkuan.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.example.module.tongkuan.data.entity.SecondFolder
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

/** The category tabs over the editor's template pages; a tab switches the pager and follows it. */
class TemplateCategoryTabAdapter(
    private var categoryList: List<SecondFolder>,
    private val viewPager: ViewPager,
    indicator: MagicIndicator,
) : CommonNavigatorAdapter() {
    init {
        // Only page selection is forwarded; scroll offsets are not passed on.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = indicator.onPageSelected(position)
        })
    }

    /**
     * Replaces the list only; the navigator shows the change after the caller notifies it.
     */
    fun setCategoryData(list: List<SecondFolder>) {
        categoryList = list
    }

    override fun getCount() = categoryList.size

    override fun getTitleView(context: Context, index: Int): View = TextView(context).apply {
        // category_name may be null, which leaves the tab blank.
        text = categoryList[index].category_name
        gravity = Gravity.CENTER
        textSize = 15f
        // This is 12 dp converted to pixels and truncated; at density 2.75 it is 33.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        // The selected state maps to #222222. The empty state set matches any state, so it must
        // come last, as the fallback to #999999.
        setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.parseColor("#222222"), Color.parseColor("#999999"))
            )
        )
        setOnClickListener { viewPager.currentItem = index }
    }

    /** A short bar under the current tab. */
    override fun getIndicator(context: Context): IPagerIndicator {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF5A5F") }
        // The bar is 20 dp wide and 4 dp tall, centred on the tab and resting on its bottom edge.
        // At density 3 that is 60 by 12 pixels.
        val density = context.resources.displayMetrics.density
        return IPagerIndicator { canvas, tab ->
            canvas.drawRect(tab.centerX() - 10 * density, tab.bottom - 4 * density, tab.centerX() + 10 * density, tab.bottom.toFloat(), paint)
        }
    }
}
