package com.lansadex.lib_base.utils

import android.graphics.RectF
import com.xiaopo.flying.puzzle.PuzzleLayout

/**
 * Straight collage layouts of two to four pieces.
 */
object PuzzleUtils {

    /**
     * Keys are piece counts. Every list must be non-empty, because getPuzzleLayout takes an index
     * modulo its size.
     */
    private val layouts: Map<Int, List<PuzzleLayout>> by lazy {
        mapOf(
            2 to listOf(grid(2, 1), grid(1, 2)),
            3 to listOf(
                grid(3, 1), grid(1, 3),
                PuzzleLayout(listOf(RectF(0f, 0f, .5f, 1f), RectF(.5f, 0f, 1f, .5f), RectF(.5f, .5f, 1f, 1f)))
            ),
            4 to listOf(grid(2, 2), grid(4, 1), grid(1, 4)),
        )
    }

    /**
     * [columns] × [rows] equal areas, row by row.
     */
    private fun grid(columns: Int, rows: Int) = PuzzleLayout(
        (0 until rows * columns).map {
            // Indices run row by row. In a 2 × 2 grid, piece 3 is column 1, row 1, which is
            // RectF(.5, .5, 1, 1).
            val c = it % columns
            val r = it / columns
            RectF(c / columns.toFloat(), r / rows.toFloat(), (c + 1) / columns.toFloat(), (r + 1) / rows.toFloat())
        }
    )

    fun getAllPuzzleLayouts(): List<PuzzleLayout> = layouts.values.flatten()

    /**
     * [type] is the library's kind of layout (slant or straight); only straight ones exist here.
     * [borderSize] is the number of pieces (below 2 gives two, above 4 gives four) and [themeId]
     * picks one of that number's layouts.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getPuzzleLayout(type: Int, borderSize: Int, themeId: Int): PuzzleLayout {
        // Clamping means getValue never misses, e.g. 7 is treated as 4.
        val list = layouts.getValue(borderSize.coerceIn(2, 4))
        // mod is never negative: themeId -1 with three layouts picks index 2.
        return list[themeId.mod(list.size)]
    }
}
