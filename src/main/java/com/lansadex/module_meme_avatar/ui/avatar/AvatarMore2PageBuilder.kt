package com.lansadex.module_meme_avatar.ui.avatar

import androidx.fragment.app.Fragment
import com.dratevio.model_avatar_ui.ui.page.TxPage

/**
 * Every tab is a grid of random avatars, as on [AvatarFragment].
 */
internal object AvatarMore2PageBuilder : (Int) -> Fragment {
    /**
     * position is ignored; every tab gets a new TxPage.
     */
    override fun invoke(position: Int): Fragment = TxPage()
}
