package com.lansadex.module_meme_avatar.ui.meme

import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.module_meme_avatar.databinding.ItemAvatarBinding
import com.lansadex.module_meme_avatar.model.db.MemeEntity

/**
 * A grid of meme images; the rows are the avatar rows.
 */
class MemeAdapter : BindingRvAdapter<MemeEntity, ItemAvatarBinding>() {
    /**
     * Memes bind into ItemAvatarBinding too, so its item variable must accept a MemeEntity as well
     * as an AvatarEntity.
     */
    override fun BaseBindingHolder.onBind(item: MemeEntity) {
        binding.setItem(item)
        binding.executePendingBindings()
    }
}
