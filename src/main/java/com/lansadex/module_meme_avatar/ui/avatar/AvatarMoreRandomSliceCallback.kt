/*
 * Picks one random page of SHOW_NUM avatars from the list, without shuffling, and gives it to the
 * adapter.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.module_meme_avatar.databinding.ItemAvatarBinding
import com.lansadex.module_meme_avatar.model.db.AvatarEntity

/**
 * 随机取一页（SHOW_NUM 条）头像数据显示，越界时取最后一页。
 */
internal class AvatarMoreRandomSliceCallback(
    private val adapter: BindingRvAdapter<AvatarEntity, ItemAvatarBinding>
) : (List<AvatarEntity>) -> Unit {
    override fun invoke(result: List<AvatarEntity>) {
        // With 100 items, size is 2 and slice is 0..2. Slice 1 shows 36..72. Slice 2 overflows
        // (108 > 100), so 64..100 is shown instead. With fewer than 36 items, the whole list is
        // shown.
        val size = result.size / AvatarMoreActivity.SHOW_NUM
        val slice = (0..size).random()
        if ((slice + 1) * AvatarMoreActivity.SHOW_NUM > result.size) {
            adapter.setNewData(result.subList((result.size - AvatarMoreActivity.SHOW_NUM).coerceAtLeast(0), result.size))
        } else {
            adapter.setNewData(result.subList(slice * AvatarMoreActivity.SHOW_NUM, (slice + 1) * AvatarMoreActivity.SHOW_NUM))
        }
    }
}
