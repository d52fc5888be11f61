/*
 * Drives PintuActivity under Robolectric with native graphics. Two picked photos fill the puzzle
 * view, choosing a four-area layout shows a hint about the missing photos, and saving writes a
 * bitmap as wide as the puzzle view. shot draws the view into a bitmap so that its pixels can be
 * sampled.
 */
package com.lansadex.module_kaman.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.lansadex.lib_base.utils.PuzzleUtils
import com.lansadex.module_kaman.answerPick
import com.lansadex.module_kaman.click
import com.lansadex.module_kaman.decode
import com.lansadex.module_kaman.grantStorage
import com.lansadex.module_kaman.idle
import com.lansadex.module_kaman.nextSave
import com.lansadex.module_kaman.photo
import com.lansadex.module_kaman.textView
import com.lansadex.module_kaman.toastText
import com.lansadex.module_kaman.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode


@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PintuActivityTest {

    /**
     * Draws the view at its current size, so the view must already be laid out with a nonzero
     * width and height.
     */
    private fun View.shot() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    @Test
    fun pickChooseLayoutSave() {
        val activity = Robolectric.buildActivity(PintuActivity::class.java).setup().get()
        grantStorage(activity)
        activity.click("选择")
        answerPick(activity, photo(activity, Color.RED), photo(activity, Color.GREEN))
        val puzzle = activity.binding.puzzle
        // The first layout has two columns.
        puzzle.shot().let {
            // Sampling at a quarter and three quarters of the width, halfway down, hits the left
            // and right columns.
            assertEquals(Color.RED, it.getPixel(it.width / 4, it.height / 2))
            assertEquals(Color.GREEN, it.getPixel(it.width * 3 / 4, it.height / 2))
        }

        // A 2×2 layout: two photos fill its top row, and the hint asks for more.
        val grid = PuzzleUtils.getAllPuzzleLayouts().indexOfFirst { it.areaCount == 4 }
        activity.binding.rv.scrollToPosition(grid)
        idle()
        activity.binding.rv.findViewHolderForAdapterPosition(grid)!!.itemView.performClick()
        idle()
        // The hint names the layout's 4 areas and the 2 photos picked so far.
        assertEquals("该布局支持4个图片,当前已选2个图片\n可点击底部按钮选择图片", toastText())

        val saved = nextSave(activity)
        activity.click("保存")
        waitFor { activity.textView("保存成功") != null }
        saved.decode().let {
            assertEquals(puzzle.width, it.width)
            // In the saved 2×2 image the top-right cell holds the green photo, and the bottom-left
            // cell, which has no photo, is light gray.
            assertEquals(Color.GREEN, it.getPixel(it.width * 3 / 4, it.height / 4))
            assertEquals(Color.LTGRAY, it.getPixel(it.width / 4, it.height * 3 / 4))
        }
    }
}
