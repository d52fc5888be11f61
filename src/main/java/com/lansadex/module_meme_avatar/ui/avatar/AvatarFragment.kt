/*
 * Avatar tab page. Four fixed category titles set both the ViewPager's page count and the custom
 * tab labels. A "more" link opens AvatarMore2Activity, which sets up the same four tabs. An
 * information-flow ad is loaded on each resume and released in onDestroy.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_meme_avatar.databinding.FragmentAvatarBinding
import com.lansadex.module_meme_avatar.databinding.ItemAvatarTabBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class AvatarFragment : BaseFragment<BaseViewModel, FragmentAvatarBinding>(AvatarFragmentInflater) {

    override fun initView() {
        setRootStatusBarPadding()
        binding.tvMore.setOnClickListener { goActivity(AvatarMore2Activity::class.java) }
        // Page i is labelled titles[i], so any added page needs a matching title here or the tab
        // callback goes out of range.
        val titles = listOf("推荐", "热门", "上新", "经典")
        binding.viewpager.adapter =
            AdapterUtils.createViewPagerAdapter(this, titles.size, AvatarFragmentPageBuilder)
        // attach() links tabLayout to viewpager. Each tab inflates its own ItemAvatarTabBinding
        // view to show its title.
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            val customView = ItemAvatarTabBinding.inflate(layoutInflater)
            customView.root.text = titles[position]
            tab.customView = customView.root
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        loadInformationFlowAd(this, binding.ad)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd(this)
    }
}
