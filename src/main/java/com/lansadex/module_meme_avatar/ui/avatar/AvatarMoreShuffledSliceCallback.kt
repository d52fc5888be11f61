/*
 * Works like the random-slice callback, but each branch shuffles a fresh copy before cutting out a
 * SHOW_NUM-sized page, so the input list stays unchanged.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.module_meme_avatar.databinding.ItemAvatarBinding
import com.lansadex.module_meme_avatar.model.db.AvatarEntity

/**
 * 打乱头像数据后随机取一页（SHOW_NUM 条）显示，越界时取最后一页。
 */
internal class AvatarMoreShuffledSliceCallback(
    private val adapter: BindingRvAdapter<AvatarEntity, ItemAvatarBinding>
) : (List<AvatarEntity>) -> Unit {
    override fun invoke(result: List<AvatarEntity>) {
        // Page counting ignores the shuffle. With 20 items, size is 0 and slice is 0; since 36 >
        // 20, subList(0, 20) shows every item in random order.
        val size = result.size / AvatarMoreActivity.SHOW_NUM
        val slice = (0..size).random()
        if ((slice + 1) * AvatarMoreActivity.SHOW_NUM > result.size) {
            adapter.setNewData(result.shuffled().subList((result.size - AvatarMoreActivity.SHOW_NUM).coerceAtLeast(0), result.size))
        } else {
            adapter.setNewData(result.shuffled().subList(slice * AvatarMoreActivity.SHOW_NUM, (slice + 1) * AvatarMoreActivity.SHOW_NUM))
        }
    }
}
