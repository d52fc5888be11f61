/*
 * Shows each PuzzleLayout passed to refreshData as a small white PuzzleView, drawn with piece
 * padding and without lines. Taps are reported to the lambda from setOnItemClickListener. One
 * bitmaps list, when present, is added to every preview.
 */
package com.lansadex.lib_base.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.lib_base.recycler.dp2px
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzleView

/**
 * A row of layout previews: each row is a small [PuzzleView] of its layout, filled with the given
 * bitmaps when there are any.
 */
class PuzzleAdapter : RecyclerView.Adapter<PuzzleAdapter.Holder>() {

    class Holder(val view: PuzzleView) : RecyclerView.ViewHolder(view)

    private val layouts = mutableListOf<PuzzleLayout>()
    /**
     * Shared by all rows; null leaves the previews without pieces.
     */
    private var bitmaps: List<Bitmap>? = null
    private var listener: ((layout: PuzzleLayout, themeId: Int) -> Unit)? = null

    /**
     * Copies the layouts into the adapter's own list, keeps the given bitmaps list reference, and
     * redraws every row.
     */
    fun refreshData(layouts: List<PuzzleLayout>, bitmaps: List<Bitmap>?) {
        this.layouts.clear()
        this.layouts.addAll(layouts)
        this.bitmaps = bitmaps
        notifyDataSetChanged()
    }

    /**
     * [l] gets the tapped layout and its position in the list.
     */
    fun setOnItemClickListener(l: (layout: PuzzleLayout, themeId: Int) -> Unit) {
        listener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Each preview is 64 dp square with 6 dp margins on every side, so it takes 76 dp of the
        // list; its piece padding is half the margin, 3 dp.
        val size = parent.context.dp2px(64)
        val margin = parent.context.dp2px(6)
        val view = PuzzleView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) }
            // Turns off the view's touch handling and its line drawing.
            setTouchEnable(false)
            setNeedDrawLine(false)
            setNeedDrawOuterLine(false)
            setPiecePadding(margin / 2f)
            setBackgroundColor(Color.WHITE)
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.setPuzzleLayout(layouts[position])
        bitmaps?.let { holder.view.addPieces(it) }
        holder.view.setOnClickListener {
            // The position is read at tap time, so a row that moved since binding reports its
            // current layout; NO_POSITION (-1) fails the range check and is ignored.
            val index = holder.bindingAdapterPosition
            if (index in layouts.indices) listener?.invoke(layouts[index], index)
        }
    }

    override fun getItemCount() = layouts.size
}
