/*
 * Shows one title's memes in a grid and opens a tapped meme on the info screen. initView builds
 * the adapter and sets it on the root view. It then asks the view model for the title's memes, and
 * the callback fills the adapter.
 */
package com.lansadex.module_meme_avatar.ui.meme

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_meme_avatar.databinding.FragmentAvatarPageBinding
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarInfoActivity
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarViewModel

/**
 * The memes of the title in the [TITLE] argument; a tap opens the meme on the info screen.
 */
class MemePageFragment : BaseFragment<MemeAndAvatarViewModel, FragmentAvatarPageBinding>(
    FragmentAvatarPageBinding::inflate,
    MemeAndAvatarViewModel::class.java
) {
    companion object {
        /**
         * Argument key; MemeMoreActivityPageFactory puts each page's title under it.
         */
        const val TITLE = "title"
    }

    override fun initView() {
        val adapter = MemeAdapter()
        adapter.setOnClickListener {
            goActivity(MemeAndAvatarInfoActivity::class.java) {
                // Every meme opens with the same fixed title, not the meme's own title.
                putExtra("title", "表情包")
                putExtra(MemeAndAvatarInfoActivity.URL, it.url)
            }
        }
        binding.root.adapter = adapter
        // requireArguments throws if the fragment has no argument bundle. A bundle without the key
        // queries an empty title.
        model.getMemeByTitle(requireArguments().getString(TITLE).orEmpty()) { adapter.setNewData(it) }
    }
}
