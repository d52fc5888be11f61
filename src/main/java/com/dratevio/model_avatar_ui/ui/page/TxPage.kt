/*
 * Shows one page of avatars. The binding root itself is the list. Its adapter is filled when the
 * view model returns 18 random avatars.
 */
package com.dratevio.model_avatar_ui.ui.page

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.module_meme_avatar.databinding.FragmentAvatarPageBinding
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarViewModel
import com.lansadex.module_meme_avatar.ui.avatar.AvatarAdapter

class TxPage : BaseFragment<MemeAndAvatarViewModel, FragmentAvatarPageBinding>(
    FragmentAvatarPageBinding::inflate,
    MemeAndAvatarViewModel::class.java
) {
    override fun initView() {
        val adapter = AvatarAdapter()
        binding.root.adapter = adapter
        model.getAvatarRandom(18) {
            adapter.setNewData(it)
        }
    }
}
