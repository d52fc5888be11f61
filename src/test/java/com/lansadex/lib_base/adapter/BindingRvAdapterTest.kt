/*
 * Drives BindingRvAdapter and the select adapter from AdapterUtils through a real RecyclerView
 * under Robolectric, so that view holders are actually created, bound and clicked. layout attaches
 * an adapter and forces one measure-and-layout pass, relayout repeats that pass after data or
 * selection changes, and row fetches the item view at an adapter position. The tests check item
 * counts with an empty view or a header, that setNewData keeps its rows after the caller clears
 * its list, click callbacks, and single selection.
 */
package com.lansadex.lib_base.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.lib_base.R
import com.lansadex.lib_base.TestRowBinding
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingRvAdapterTest {

    /**
     * Built on the Robolectric application context; without the layout manager and the relayout
     * pass no view holders would exist for row to find.
     */
    private fun layout(adapter: RecyclerView.Adapter<*>): RecyclerView =
        RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            relayout()
        }

    private fun RecyclerView.relayout() {
        // An exact 2000-pixel square leaves room for the few rows these tests use, so each of them
        // gets laid out and has a view holder.
        val spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        measure(spec, spec)
        layout(0, 0, 2000, 2000)
    }

    /**
     * Throws a NullPointerException when the position has not been laid out, so relayout must run
     * after data changes.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun emptyViewUntilDataThenRowsBindAndClickTheirItem() {
        val clicked = mutableListOf<String>()
        val adapter = object : BindingRvAdapter<String, TestRowBinding>() {
            override fun BaseBindingHolder.onBind(item: String) {
                binding.root.text = item
            }
        }
        adapter.setOnClickListener { clicked.add(it) }
        adapter.setEmptyView(R.layout.lib_base_dialog_common_tips)
        val rv = layout(adapter)
        // With no data and an empty view set, the adapter reports one item, and that row is the
        // empty layout's LinearLayout root, not a TextView row.
        assertEquals(1, adapter.itemCount)
        assertTrue(rv.row(0) is LinearLayout)

        val source = mutableListOf("a", "b")
        adapter.setNewData(source)
        // Clearing the caller's list afterwards leaves the adapter at two rows, so setNewData does
        // not go on reading the list it was given.
        source.clear()
        rv.relayout()
        assertEquals(2, adapter.itemCount)
        assertEquals("b", (rv.row(1) as android.widget.TextView).text)
        // The click callback receives the item bound to the clicked row, here "b".
        rv.row(1).performClick()
        assertEquals(listOf("b"), clicked)
    }

    @Test
    fun selectAdapterKeepsOneChoiceAndCountsTheHeader() {
        val clicked = mutableListOf<String>()
        var header: View? = null
        val adapter = AdapterUtils.createBindingSelectAdapter<String, TestRowBinding>().apply {
            setHeadView(R.layout.lib_base_dialog_common_tips)
            bindHeader { header = it }
            setOnClickListener { clicked.add(it) }
            setNewData(listOf("a", "b", "c"))
            // With the header at row 0, the rows are header, "a", "b", "c"; setSelectItem(1) ends
            // up marking adapter row 1.
            setSelectItem(1)
        }
        val rv = layout(adapter)
        // Three items plus the header give an item count of 4, and bindHeader's callback has run
        // by the time layout finishes.
        assertEquals(4, adapter.itemCount)
        assertTrue(header != null)
        assertTrue(rv.row(1).isSelected)

        // Clicking row 3 reports "c" and moves the selection; after relayout the row selected
        // earlier is no longer marked.
        rv.row(3).performClick()
        rv.relayout()
        assertEquals(listOf("c"), clicked)
        assertTrue(rv.row(3).isSelected)
        assertFalse(rv.row(1).isSelected)
    }
}
