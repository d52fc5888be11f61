/*
 * Binds each AvatarEntity to an ItemAvatarBinding row through the base adapter's onBind hook.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.module_meme_avatar.databinding.ItemAvatarBinding
import com.lansadex.module_meme_avatar.model.db.AvatarEntity

/**
 * A grid of avatar images.
 */
class AvatarAdapter : BindingRvAdapter<AvatarEntity, ItemAvatarBinding>() {
    override fun BaseBindingHolder.onBind(item: AvatarEntity) {
        binding.setItem(item)
        // Applies the new item at once instead of on the next frame, so a recycled row never shows
        // its old image for a frame.
        binding.executePendingBindings()
    }
}
