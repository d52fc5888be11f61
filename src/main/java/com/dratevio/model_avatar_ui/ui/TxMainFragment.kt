/*
 * Builds the avatar home screen from a feed ad, two shortcut images and a tab strip over a pager.
 * Both shortcuts open the more-avatars screen. The pager holds one TxPage for each of the four
 * titles. TabLayoutMediator keeps tabs and pages in step and gives each tab a custom label view.
 */
package com.dratevio.model_avatar_ui.ui

import com.dratevio.model_avatar_ui.databinding.TxFragmentMainBinding
import com.dratevio.model_avatar_ui.databinding.TxItemTabBinding
import com.dratevio.model_avatar_ui.ui.page.TxPage
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_meme_avatar.ui.avatar.AvatarMoreActivity
import com.google.android.material.tabs.TabLayoutMediator

class TxMainFragment : BaseFragment<BaseViewModel, TxFragmentMainBinding>(TxFragmentMainBinding::inflate) {
    override fun initView() {
        initInformationFlowAd(binding.ad)
        binding.ivQl.setOnClickListener {
            goActivity(AvatarMoreActivity::class.java)
        }
        binding.ivKa.setOnClickListener {
            // This shortcut differs from the one above only by the "tag" extra it passes.
            goActivity(AvatarMoreActivity::class.java) {
                putExtra("tag", "可爱")
            }
        }
       setRootStatusBarPadding()
       initPage()
    }

    private fun initPage() {
        // The offscreen limit equals the page count, so all pages stay alive and swiping back does
        // not recreate one.
        binding.viewpager.offscreenPageLimit = titles.size
        binding.viewpager.adapter = AdapterUtils.createViewPagerAdapter(
            this, titles.size
        ) {
            // Every position gets a new, identical TxPage, and the index is not passed in.
            TxPage()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, i ->
            val tabBinding = TxItemTabBinding.inflate(layoutInflater)
            // Tab i is labelled titles[i], so tabs and pages both number titles.size.
            tabBinding.root.text = titles[i]
            tab.customView = tabBinding.root
        }.attach()
    }

    companion object {
        private val titles = listOf("精选头像", "经典头像", "清新头像", "更多头像")
    }
}
