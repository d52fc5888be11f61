/*
 * Opens MainActivity on the diary page and walks the entry flow through the page's views. The add
 * form refuses empty text. A saved entry appears both as a row and in the Room table. Tapping the
 * row reopens it for deletion, and deleting empties both.
 */
package com.example.module.shuDong.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.module.shuDong.R
import com.example.module.shuDong.model.dao.CustomDatabase
import com.lansadex.baseproject.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShuDongFragmentTest {

    private fun await(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Each round runs the main-thread work posted since the last check. The final assert
            // fails the test after ten seconds.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what())
    }

    /** The diary page in MainActivity: add (empty refused), list, open, delete; entries are kept in Room. */
    @Test
    fun addsListsOpensAndDeletesEntries() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page index 2 of the main pager is the diary. Idling lets the pager create and lay out
        // that page's fragment.
        activity.findViewById<ViewPager2>(com.lansadex.baseproject.R.id.viewpager)!!.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val rv = root.findViewById<RecyclerView>(R.id.rv)!!
        // Only rows the recycler has attached as children count.
        fun rows() = (0 until rv.childCount).map { rv.getChildAt(it) }
        // The forms' views are looked up in the activity window's tree, so the add and edit forms
        // must be inside it.
        fun dialog(id: Int) = root.findViewById<View>(id)!!

        root.findViewById<View>(R.id.lAdd)!!.performClick()
        // Waits for the form's text field to appear after the add click.
        await { root.findViewById<View>(R.id.etv) != null }
        dialog(R.id.tvOk).performClick()
        // Ok with no text shows a toast and stores nothing.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())

        dialog(R.id.etv).let { (it as EditText).setText("今天很开心") }
        dialog(R.id.tvOk).performClick()
        await { rows().any { row -> row.findViewById<TextView>(R.id.tvTitle)?.text == "今天很开心" } }
        // Reads the first emission of the DAO's flow directly, so exactly one stored entry with
        // this content is checked.
        val stored = runBlocking { CustomDatabase.getInstance().dao().getData().first() }
        assertEquals(listOf("今天很开心"), stored.map { it.content })

        rows().first().performClick()
        // Tapping the row opens the same form in edit mode, recognised by its ok button now
        // reading 删除.
        await { root.findViewById<TextView>(R.id.tvOk)?.text == "删除" }
        assertEquals("今天很开心", (dialog(R.id.etv) as EditText).text.toString())
        dialog(R.id.tvOk).performClick()
        // The database must empty first, then the list must have no row with a title left.
        await { runBlocking { CustomDatabase.getInstance().dao().getData().first() }.isEmpty() }
        await { rows().none { row -> row.findViewById<TextView>(R.id.tvTitle) != null } }
    }
}
