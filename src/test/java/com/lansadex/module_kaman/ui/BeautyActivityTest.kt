/*
 * Drives BeautyActivity under Robolectric with native graphics: a photo is picked by tapping the
 * GPU image view, the smoothing and whitening seek bars are moved, and the result is saved to the
 * gallery. nextSave captures the saved bytes and must be set up before 保存 is clicked. waitFor
 * idles the main looper until the "保存成功" text shows, since the save result arrives later.
 */
package com.lansadex.module_kaman.ui

import android.graphics.Color
import android.view.View
import com.lansadex.module_kaman.answerPick
import com.lansadex.module_kaman.click
import com.lansadex.module_kaman.decode
import com.lansadex.module_kaman.grantStorage
import com.lansadex.module_kaman.nextSave
import com.lansadex.module_kaman.photo
import com.lansadex.module_kaman.textView
import com.lansadex.module_kaman.waitFor
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BeautyActivityTest {

    @Test
    fun pickAdjustSave() {
        val activity = Robolectric.buildActivity(BeautyActivity::class.java).setup().get()
        grantStorage(activity)
        val b = activity.binding
        // Saving before any photo is picked only shows the "暂无处理的图片" toast.
        activity.click("保存")
        assertEquals("暂无处理的图片", ShadowToast.getTextOfLatestToast())

        b.gpuImageView.performClick()
        answerPick(activity, photo(activity, Color.RED))
        assertEquals(View.GONE, b.tvPickPhoto.visibility)
        // The GPU view's filter is a group whose first two filters are the bilateral blur for
        // smoothing and the brightness filter for whitening.
        val (smooth, bright) = (b.gpuImageView.filter as GPUImageFilterGroup).filters
        smooth as GPUImageBilateralBlurFilter
        bright as GPUImageBrightnessFilter
        // Start values: smoothing at 10% gives 10/100 × 5 = 0.5, and whitening at 30% gives 30/100
        // − 0.5 = −0.2.
        assertEquals(listOf("10%", "30%", 0.5f, -0.2f), listOf(b.tvSmoothProgress.text.toString(),
            b.tvWhitenProgress.text.toString(), smooth.distanceNormalizationFactor, bright.brightness))

        // 0-100 maps to 0-5 for smoothing and to -0.5-0.5 for brightness.
        b.smoothSeekBar.progress = 40
        b.whitenSeekBar.progress = 80
        assertEquals(listOf("40%", "80%"), listOf(b.tvSmoothProgress.text.toString(), b.tvWhitenProgress.text.toString()))
        // 40% gives 40/100 × 5 = 2, and 80% gives 80/100 − 0.5 = 0.3.
        assertEquals(2f, smooth.distanceNormalizationFactor, 1e-6f)
        assertEquals(0.3f, bright.brightness, 1e-6f)

        val saved = nextSave(activity)
        activity.click("保存")
        waitFor { activity.textView("保存成功") != null }
        // (20, 15) is the centre of the 40×30 photo, which stays red after saving with these
        // settings.
        assertEquals(Color.RED, saved.decode().getPixel(20, 15))
    }

    @Test
    fun savingAfterPickingAFileThatIsNoImageEndsInSaved() {
        val activity = Robolectric.buildActivity(BeautyActivity::class.java).setup().get()
        grantStorage(activity)
        activity.binding.gpuImageView.performClick()
        // A text file still comes back from the picker; the test only requires that saving ends in
        // "保存成功" and writes some bytes.
        answerPick(activity, File(activity.cacheDir, "note.txt").apply { writeText("no image") })
        val saved = nextSave(activity)
        activity.click("保存")
        waitFor { activity.textView("保存成功") != null }
        assertTrue(saved.size() > 0)
    }
}
