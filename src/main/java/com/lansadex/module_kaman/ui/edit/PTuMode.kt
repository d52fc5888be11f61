package com.lansadex.module_kaman.ui.edit

/**
 * The page that [ImageEditActivity] opens: cut-out, stickers, filters or text.
 */
enum class PTuMode {
    /**
     * The ordinal follows this order, so reordering changes each constant's ordinal().
     */
    KouTu, TieZhi, LvJing, WenZi
}
