/*
 * Shows a tabbed pager of meme categories. When the ViewModel returns the title list, up to five
 * random titles become both pages and custom tabs. An information-flow ad loads on each resume and
 * is destroyed with the activity.
 */
package com.lansadex.module_meme_avatar.ui.meme

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.module_meme_avatar.databinding.ActivityAvatarMore2Binding
import com.lansadex.module_meme_avatar.databinding.ItemAvatarTabBinding
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class MemeMoreActivity :
    BaseActivity<MemeAndAvatarViewModel, ActivityAvatarMore2Binding>(
        MemeMoreActivityBindingFactory,
        MemeAndAvatarViewModel::class.java
    ) {
    override fun initView() {
        changeBarState(MemeMoreActivityBarState)
        setRootBarPadding()

        binding.titleBar.setTitle("表情包")


        // The pager and tabs are built only inside this callback, so the screen has no pages until
        // the titles arrive.
        model.getMemeTitle {
            // With fewer than five titles, all of them are used; an empty list gives zero pages.
            val titles = it.shuffled().take(5)
            // Keeps every page alive while swiping, because the limit equals the page count (at
            // least 1, the smallest limit the pager takes).
            binding.viewpager.offscreenPageLimit = titles.size.coerceAtLeast(1)
            binding.viewpager.adapter = AdapterUtils.createViewPagerAdapter(
                this, titles.size, MemeMoreActivityPageFactory(titles)
            )

            // Tab i shows titles[i], taken from the same list the adapter was built from, so each
            // tab label matches its page.
            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, i ->
                tab.customView = ItemAvatarTabBinding.inflate(layoutInflater).run {
                    root.text = titles[i]
                    root
                }
            }.attach()
        }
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
