/*
 * Drives CropActivity under Robolectric: a photo is picked, crop shapes are chosen from the ratio
 * list, the cropped image is saved, and the activity closes on exit or on a cancelled first pick.
 * open sets the cropper's static texture size limit through reflection before each launch and
 * grants storage access. tapRow scrolls a list row into view and clicks it, with the 原图 header at
 * row 0 and the ratio items after it.
 */
package com.lansadex.module_kaman.ui

import android.graphics.Color
import android.view.View
import com.canhub.cropper.CropImageView.CropShape
import com.lansadex.module_kaman.answerPick
import com.lansadex.module_kaman.click
import com.lansadex.module_kaman.decode
import com.lansadex.module_kaman.grantStorage
import com.lansadex.module_kaman.idle
import com.lansadex.module_kaman.nextSave
import com.lansadex.module_kaman.photo
import com.lansadex.module_kaman.textView
import com.lansadex.module_kaman.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropActivityTest {

    private fun open(): CropActivity {
        // The cropper asks OpenGL for the largest texture size, which this host lacks: a device's answer stands in.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize")
            .apply { isAccessible = true }.setInt(null, 4096)
        return Robolectric.buildActivity(CropActivity::class.java).setup().get().also { grantStorage(it) }
    }

    /** Taps the row at adapter [position]; the 原图 header is row 0. */
    private fun CropActivity.tapRow(position: Int) {
        // The idle lets the scroll lay the row out before its view holder is looked up.
        binding.rv.scrollToPosition(position)
        idle()
        binding.rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun pickCropSquareAndSave() {
        val activity = open()
        activity.click("保存")
        // With no picture yet, 保存 only shows the "请先选择图片" toast.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast())
        activity.click("选择")
        answerPick(activity, photo(activity, Color.RED, 80, 40))
        val crop = activity.binding.ivCrop
        // croppedImage stays null until the cropper has loaded the picked 80×40 photo.
        waitFor { crop.croppedImage != null }
        // Row 2 is the 1:1 ratio, as the expected list in eachRatioItemSetsTheCropBox shows, so
        // the saved image must be square even though the photo is 80×40.
        activity.tapRow(2)
        val saved = nextSave(activity)
        activity.click("保存")
        waitFor { activity.textView("保存成功") != null }
        saved.decode().let { assertEquals(it.width, it.height) }

        activity.tapRow(0)
        // Tapping the 原图 header hides the crop view, shows ivNor, and marks the header row as
        // selected.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(crop.visibility, activity.binding.ivNor.visibility))
        assertTrue(activity.binding.rv.getChildAt(0).isSelected)
        // a new pick goes back to the crop, the view that save writes
        activity.binding.btnRePicker.performClick()
        answerPick(activity, photo(activity, Color.BLUE, 80, 40))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(crop.visibility, activity.binding.ivNor.visibility))
    }

    @Test
    fun eachRatioItemSetsTheCropBox() {
        val activity = open()
        // Row 1 is 自由, chosen at start: a free rectangle.
        assertTrue(activity.binding.rv.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        // Expected ratio for rows 1 to 9, where null means no fixed ratio; the last entry is 1:1
        // but drawn as an oval.
        val expected = listOf(null, 1 to 1, 2 to 3, 3 to 2, 3 to 4, 4 to 3, 9 to 16, 16 to 9, 1 to 1)
        expected.forEachIndexed { i, ratio ->
            activity.tapRow(i + 1)
            val crop = activity.binding.ivCrop
            // Only i == 8, which is row 9, uses the oval shape; every other row is a rectangle.
            assertEquals(if (i == 8) CropShape.OVAL else CropShape.RECTANGLE, crop.cropShape)
            assertEquals(ratio != null, crop.isFixAspectRatio)
            // aspectRatio is compared as a (first, second) pair, so row 7, for example, must give
            // 9 to 16.
            if (ratio != null) assertEquals(ratio, crop.aspectRatio.first to crop.aspectRatio.second)
        }
    }

    @Test
    fun leavingOrCancellingTheFirstPickCloses() {
        val left = open()
        left.click("退出")
        // Tapping 退出 finishes the activity.
        assertTrue(left.isFinishing)
        val cancelled = open()
        cancelled.click("选择")
        // answerPick with no files sends RESULT_CANCELED, and when the first pick is cancelled the
        // activity finishes.
        answerPick(cancelled)
        assertTrue(cancelled.isFinishing)
    }
}
