/*
 * Standalone screen with the avatar category tabs. It uses the same four titles as AvatarFragment
 * to size the ViewPager and to label its tabs, and AvatarMore2PageBuilder builds the pages. An
 * information-flow ad loads on each resume and is destroyed with the Activity.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_meme_avatar.databinding.ActivityAvatarMore2Binding
import com.lansadex.module_meme_avatar.databinding.ItemAvatarTabBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class AvatarMore2Activity : BaseActivity<BaseViewModel, ActivityAvatarMore2Binding>(AvatarMore2ActivityInflater) {
    override fun initView() {
        changeBarState(AvatarMore2ActivityBarState)
        setRootBarPadding()
        val titles = listOf("推荐", "热门", "上新", "经典")
        // titles.size sets the page count, so every position in the mediator callback below has a
        // title at titles[position].
        binding.viewpager.adapter = AdapterUtils.createViewPagerAdapter(this, titles.size, AvatarMore2PageBuilder)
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
