/*
 * Replacement for the puzzle library's layout (the library is not served): a layout is a list of
 * areas, each given as a fraction of the puzzle view's bounds (0..1 on both axes).
 */
package com.xiaopo.flying.puzzle

import android.graphics.RectF

open class PuzzleLayout(private val areas: List<RectF>) {

    val areaCount: Int get() = areas.size

    fun getArea(index: Int): RectF = areas[index]
}
