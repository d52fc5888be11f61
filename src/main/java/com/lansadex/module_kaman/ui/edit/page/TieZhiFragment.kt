/*
 * Sticker page: it builds a 48dp thumbnail for each of the four sticker images and posts
 * StickerEvents on the default EventBus. 清除 posts one that clears every sticker, and a tapped
 * thumbnail posts one carrying a new DrawableSticker of that image.
 */
package com.lansadex.module_kaman.ui.edit.page

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.dp2px
import com.lansadex.module_kaman.R
import com.lansadex.module_kaman.databinding.FragmentTieZhiBinding
import com.lansadex.module_kaman.ui.edit.event.StickerEvent
import com.xiaopo.flying.sticker.DrawableSticker
import org.greenrobot.eventbus.EventBus

/**
 * Sticker page: a tapped sticker is added over the image; 清除 removes them all.
 */
class TieZhiFragment : BaseFragment<BaseViewModel, FragmentTieZhiBinding>(FragmentTieZhiBinding::inflate) {

    private val stickers = listOf(
        R.mipmap.kaman_sticker_circle,
        R.mipmap.kaman_sticker_square,
        R.mipmap.kaman_sticker_triangle,
        R.mipmap.kaman_sticker_diamond,
    )

    override fun initView() {
        binding.btnClear.setOnClickListener { EventBus.getDefault().post(StickerEvent(true)) }
        // 48dp is converted to pixels once; each thumbnail is size × size with a start margin of a
        // quarter of size, e.g. 12dp.
        val size = requireContext().dp2px(48)
        stickers.forEach { res ->
            binding.llStickers.addView(ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = size / 4 }
                setImageResource(res)
                setOnClickListener {
                    // Each tap posts clear = false, so the stickers already shown stay and this
                    // one is added.
                    val drawable = ContextCompat.getDrawable(requireContext(), res)!!
                    EventBus.getDefault().post(StickerEvent(false, DrawableSticker(drawable)))
                }
            })
        }
    }
}
