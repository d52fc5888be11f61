/*
 * Text page: it trims the typed text and refuses it when empty. Otherwise it posts a red 28dp
 * TextSticker in a StickerEvent that keeps existing stickers, then empties the field.
 */
package com.lansadex.module_kaman.ui.edit.page

import android.graphics.Color
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.dp2px
import com.lansadex.module_kaman.databinding.FragmentWenziBinding
import com.lansadex.module_kaman.ui.edit.event.StickerEvent
import com.xiaopo.flying.sticker.TextSticker
import org.greenrobot.eventbus.EventBus

/**
 * Text page: the typed text is added over the image as a sticker.
 */
class WenziFragment : BaseFragment<BaseViewModel, FragmentWenziBinding>(FragmentWenziBinding::inflate) {

    override fun initView() {
        binding.btnAdd.setOnClickListener {
            val text = binding.etText.text.toString().trim()
            // Whitespace-only input is empty after trim, so it only shows a toast.
            if (text.isEmpty()) {
                showToast("请输入文字")
                return@setOnClickListener
            }
            val size = requireContext().dp2px(28).toFloat()
            EventBus.getDefault().post(StickerEvent(false, TextSticker(text, size, Color.RED)))
            // Cleared only after posting, ready for the next text.
            binding.etText.setText("")
        }
    }
}
