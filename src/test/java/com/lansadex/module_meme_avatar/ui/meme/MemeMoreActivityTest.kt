/*
 * Drives the meme screens under Robolectric: the title bar and five tabs, and a tap on a meme that
 * opens MemeAndAvatarInfoActivity with a three-column MemeAdapter grid. It also checks that the
 * tab strip stays empty when the meme table is emptied, and that the view model returns six titles
 * and the five memes of one title. Database work runs on a separate executor, and the rows are
 * restored afterwards.
 */
package com.lansadex.module_meme_avatar.ui.meme

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.lansadex.lib_base.R
import com.lansadex.module_meme_avatar.model.db.MemeAvatarDatabase
import com.lansadex.module_meme_avatar.model.db.MemeEntity
import com.lansadex.module_meme_avatar.tapForIntent
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarInfoActivity
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarViewModel
import com.lansadex.module_meme_avatar.waitForPage
import com.lansadex.module_meme_avatar.waitForRows
import com.lansadex.module_meme_avatar.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MemeMoreActivityTest {

    @Test
    fun titleTabsOfMemesAndATapOpensTheMemeInfo() {
        val activity = Robolectric.buildActivity(MemeMoreActivity::class.java).setup().get()
        assertEquals("表情包", activity.binding.titleBar.findViewById<TextView>(R.id.lib_base_tv_title)!!.text)
        waitUntil { activity.binding.tabLayout.tabCount == 5 }
        val page = activity.supportFragmentManager.waitForPage<MemePageFragment>()
        page.binding.root.waitForRows(5)

        val open = page.binding.root.getChildAt(0).tapForIntent()!!
        assertEquals(MemeAndAvatarInfoActivity::class.java.name, open.component!!.className)
        assertEquals("表情包", open.getStringExtra("title"))
        val info = Robolectric.buildActivity(MemeAndAvatarInfoActivity::class.java, open).setup().get()
        assertTrue(info.binding.rv.adapter is MemeAdapter)
        assertEquals(3, (info.binding.rv.layoutManager as GridLayoutManager).spanCount)
        info.binding.rv.waitForRows(9)
    }

    @Test
    fun withNoMemesThereAreNoTabs() {
        val io = Executors.newSingleThreadExecutor()
        // Each database call is submitted to one single thread and awaited with get(), so the
        // table is empty before the activity is built.
        val db = io.submit<MemeAvatarDatabase> { MemeAvatarDatabase.getInstance() }.get()
        val memes = io.submit<List<MemeEntity>> {
            // Collects every meme through its title before the raw delete, since these are the
            // rows re-added in the finally block.
            db.dao().getMemeTitles().flatMap { db.dao().getMemes(it) }.also { db.openHelper.writableDatabase.execSQL("delete from meme") }
        }.get()
        try {
            val activity = Robolectric.buildActivity(MemeMoreActivity::class.java).setup().get()
            // Waiting for the adapter keeps the zero-tab check from passing merely because loading
            // has not finished.
            waitUntil { activity.binding.viewpager.adapter != null }
            assertEquals(0, activity.binding.tabLayout.tabCount)
        } finally {
            // Puts the rows back even when an assertion above fails.
            io.submit { db.dao().addMemes(memes) }.get()
        }
    }

    @Test
    fun aTitleGivesOnlyItsMemes() {
        val model = MemeAndAvatarViewModel()
        var titles: List<String>? = null
        model.getMemeTitle { titles = it }
        waitUntil { titles != null }
        assertEquals(6, titles!!.size)
        var memes: List<MemeEntity>? = null
        model.getMemeByTitle(titles!![1]) { memes = it }
        waitUntil { memes != null }
        assertEquals(5, memes!!.size)
        assertTrue(memes!!.all { it.title == titles!![1] })
    }
}
