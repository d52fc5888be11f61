/*
 * Checks PuzzleUtils' layout table: getPuzzleLayout still yields a layout for out-of-range
 * arguments, and every layout from getAllPuzzleLayouts splits a total area of 1.0 into areas that
 * do not overlap.
 */
package com.lansadex.lib_base.utils

import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PuzzleUtilsTest {

    @Test
    fun layoutsTileTheViewAndPieceCountsAreClamped() {
        // Arguments (0, 0, 0) give a 2-area layout and (0, 9, 5) a 4-area one, so a piece count of
        // 9 is clamped down.
        assertEquals(2, PuzzleUtils.getPuzzleLayout(0, 0, 0).areaCount)
        assertEquals(4, PuzzleUtils.getPuzzleLayout(0, 9, 5).areaCount)
        assertEquals(listOf(2, 2, 3, 3, 3, 4, 4, 4), PuzzleUtils.getAllPuzzleLayouts().map { it.areaCount })
        for (layout in PuzzleUtils.getAllPuzzleLayouts()) {
            val areas = (0 until layout.areaCount).map { layout.getArea(it) }
            // RectF.intersects uses strict comparisons, so areas that only share an edge do not
            // count as overlapping here.
            assertEquals(1.0, areas.sumOf { it.width().toDouble() * it.height() }, 1e-6)
            for (i in areas.indices) for (j in i + 1 until areas.size) {
                assertFalse(RectF.intersects(areas[i], areas[j]))
            }
        }
    }
}
