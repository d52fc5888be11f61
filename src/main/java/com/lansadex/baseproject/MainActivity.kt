/*
 * Builds the launcher's tab bar: one ViewPager2 page per entry in pages, with TabLayoutMediator
 * labelling each tab from the same list. The list's order therefore fixes both tab order and page
 * order.
 */
package com.lansadex.baseproject

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dratevio.model_avatar_ui.ui.TxMainFragment
import com.example.module.shuDong.ui.ShuDongFragment
import com.example.module.tongkuan.ui.TongKuanFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.module_meme_avatar.ui.avatar.AvatarFragment

/**
 * The launcher: hosts the home pages as tabs.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val pager = ActivityCompat.requireViewById<ViewPager2>(this, R.id.viewpager)
        // Pages have pagers of their own, so only the tabs switch pages.
        pager.isUserInputEnabled = false
        // Each page is built by its constructor reference when the adapter asks for it, and the
        // page count is fixed at pages.size.
        pager.adapter = AdapterUtils.createViewPagerAdapter(this, pages.size) { pages[it].second() }
        // attach() comes after the adapter is set, since the mediator needs the pager's adapter to
        // create the tabs.
        TabLayoutMediator(ActivityCompat.requireViewById<TabLayout>(this, R.id.tabLayout), pager) { tab, i ->
            tab.text = pages[i].first
        }.attach()
    }

    /**
     * Pairs each tab label with a page factory, so one entry here adds both a tab and its page.
     */
    companion object {
        private val pages = listOf<Pair<String, () -> Fragment>>(
            "首页" to ::TxMainFragment,
            "头像" to ::AvatarFragment,
            "树洞" to ::ShuDongFragment,
            "同款" to ::TongKuanFragment,
        )
    }
}
