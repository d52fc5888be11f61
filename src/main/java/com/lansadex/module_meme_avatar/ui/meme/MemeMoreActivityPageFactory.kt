package com.lansadex.module_meme_avatar.ui.meme

import androidx.fragment.app.Fragment
import com.lansadex.lib_base.recycler.putData

/**
 * The page at a position shows the memes of [titles] at that position.
 */
internal class MemeMoreActivityPageFactory(private val titles: List<String>) : (Int) -> Fragment {
    /**
     * position must be a valid index into titles. The title reaches the page as an argument under
     * MemePageFragment.TITLE.
     */
    override fun invoke(position: Int): Fragment =
        MemePageFragment().putData { putString(MemePageFragment.TITLE, titles[position]) }
}
