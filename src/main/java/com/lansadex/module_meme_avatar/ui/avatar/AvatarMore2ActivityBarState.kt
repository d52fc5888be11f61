package com.lansadex.module_meme_avatar.ui.avatar

import android.view.Window
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarInfoBarState

/**
 * The same bars as the info screen.
 */
internal object AvatarMore2ActivityBarState : (Window) -> Unit {
    /**
     * Delegates, so a change to the info screen's bars applies here too.
     */
    override fun invoke(window: Window) = MemeAndAvatarInfoBarState(window)
}
