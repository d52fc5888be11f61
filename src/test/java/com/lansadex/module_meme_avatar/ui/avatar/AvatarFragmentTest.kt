/*
 * Builds the avatar fragment under Robolectric and checks its tab titles and that a TxPage under
 * its child fragment manager reaches 18 rows. It then follows the intent from tapping tvMore into
 * AvatarMore2Activity and checks that screen shows the same titles and page.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import android.widget.TextView
import com.dratevio.model_avatar_ui.ui.page.TxPage
import com.google.android.material.tabs.TabLayout
import com.lansadex.module_meme_avatar.host
import com.lansadex.module_meme_avatar.tapForIntent
import com.lansadex.module_meme_avatar.waitForPage
import com.lansadex.module_meme_avatar.waitForRows
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AvatarFragmentTest {

    private val titles = listOf("推荐", "热门", "上新", "经典")

    /**
     * Reads each tab's custom view as a TextView, so a tab without one fails the test with a cast
     * or null error rather than a title mismatch.
     */
    private fun TabLayout.titles() = (0 until tabCount).map { (getTabAt(it)!!.customView as TextView).text.toString() }

    @Test
    fun tabsOfAvatarGridsAndMoreOpensTheSameTabs() {
        val fragment = host(AvatarFragment())
        assertEquals(titles, fragment.binding.tabLayout.titles())
        fragment.childFragmentManager.waitForPage<TxPage>().binding.root.waitForRows(18)

        val more = fragment.binding.tvMore.tapForIntent()!!
        assertEquals(AvatarMore2Activity::class.java.name, more.component!!.className)
        val activity = Robolectric.buildActivity(AvatarMore2Activity::class.java, more).setup().get()
        assertEquals(titles, activity.binding.tabLayout.titles())
        activity.supportFragmentManager.waitForPage<TxPage>().binding.root.waitForRows(18)
    }
}
