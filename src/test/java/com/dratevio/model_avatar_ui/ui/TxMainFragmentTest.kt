/*
 * Hosts TxMainFragment with imported test helpers. It checks the four custom tab titles and that
 * the first tab page fills with 18 avatar rows. It also checks which activity and tag extra two
 * shortcut images start.
 */
package com.dratevio.model_avatar_ui.ui

import android.widget.TextView
import com.dratevio.model_avatar_ui.ui.page.TxPage
import com.lansadex.module_meme_avatar.host
import com.lansadex.module_meme_avatar.tapForIntent
import com.lansadex.module_meme_avatar.ui.avatar.AvatarMoreActivity
import com.lansadex.module_meme_avatar.waitForPage
import com.lansadex.module_meme_avatar.waitForRows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TxMainFragmentTest {

    @Test
    fun fourTabsOfEighteenAvatarsAndTheTwoShortcuts() {
        val fragment = host(TxMainFragment())
        val tabs = fragment.binding.tabLayout
        assertEquals(
            listOf("精选头像", "经典头像", "清新头像", "更多头像"),
            (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() }
        )
        // The tab pages are child fragments, so the page is found in the fragment's child fragment
        // manager.
        val page = fragment.childFragmentManager.waitForPage<TxPage>()
        // The rows arrive from an asynchronous load, so the test waits for them instead of
        // counting at once.
        page.binding.root.waitForRows(18)

        val couple = fragment.binding.ivQl.tapForIntent()!!
        assertEquals(AvatarMoreActivity::class.java.name, couple.component!!.className)
        // The ivQl shortcut opens AvatarMoreActivity with no tag extra, while ivKa passes its own
        // tag.
        assertNull(couple.getStringExtra("tag"))
        assertEquals("可爱", fragment.binding.ivKa.tapForIntent()!!.getStringExtra("tag"))
    }
}
