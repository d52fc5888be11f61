package com.lansadex.module_kaman.ui.edit.event

import com.xiaopo.flying.sticker.Sticker

/**
 * Posted by the sticker and text pages: [clear] removes the stickers shown, then [sticker], if any,
 * is added.
 */
data class StickerEvent(val clear: Boolean, val sticker: Sticker? = null)
