/*
 * Drives ImageEditActivity in each PTuMode under Robolectric with native graphics: filters,
 * stickers, typed text, cut-out, and the pick-and-save path when no image is passed. open builds
 * the launch intent the way the start functions do, by calling start and taking back the intent
 * Robolectric recorded, or a bare intent as the launcher would send it. page casts the binding of
 * the fragment in fragmentContainer so tests can reach controls on the mode's page.
 * filterIndexPicksItsFilter checks GpuFilterUtils on its own, mapping each index to a GPUImage
 * filter class.
 */
package com.lansadex.module_kaman.ui.edit

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.module_kaman.GpuFilterUtils
import com.lansadex.module_kaman.R
import com.lansadex.module_kaman.answerPick
import com.lansadex.module_kaman.click
import com.lansadex.module_kaman.databinding.FragmentTieZhiBinding
import com.lansadex.module_kaman.databinding.FragmentWenziBinding
import com.lansadex.module_kaman.decode
import com.lansadex.module_kaman.grantStorage
import com.lansadex.module_kaman.idle
import com.lansadex.module_kaman.nextSave
import com.lansadex.module_kaman.photo
import com.lansadex.module_kaman.textView
import com.lansadex.module_kaman.ui.edit.event.StickerEvent
import com.lansadex.module_kaman.waitFor
import com.xiaopo.flying.sticker.TextSticker
import jp.co.cyberagent.android.gpuimage.GPUImage
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens the screen as start(ctx, mode[, uri]) does, or as the launcher does when [mode] is null. */
    private fun open(mode: PTuMode?, uri: String? = null): ImageEditActivity {
        val intent = when {
            mode == null -> Intent(app, ImageEditActivity::class.java)
            // Under Robolectric, start only records the launch on the shadow application, and
            // nextStartedActivity takes that intent back so the activity can be built from it.
            uri == null -> ImageEditActivity.start(app, mode).let { shadowOf(app).nextStartedActivity }
            else -> ImageEditActivity.start(app, mode, uri).let { shadowOf(app).nextStartedActivity }
        }
        return Robolectric.buildActivity(ImageEditActivity::class.java, intent).setup().get()
            .also { grantStorage(it); idle() }
    }

    private fun photoUri(color: Int) = Uri.fromFile(photo(app, color)).toString()

    private fun ImageEditActivity.title() =
        findViewById<TextView>(com.lansadex.lib_base.R.id.lib_base_tv_title)!!.text.toString()

    /**
     * Null when there is no drawable or it is not a BitmapDrawable.
     */
    private fun ImageView.bitmap() = (drawable as? BitmapDrawable)?.bitmap

    @Suppress("UNCHECKED_CAST")
    private fun <VB> ImageEditActivity.page() =
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as BaseFragment<*, *>).binding as VB

    @Test
    fun filterRedrawsTheImageAndNoneShowsTheOriginal() {
        val activity = open(PTuMode.LvJing, photoUri(Color.BLUE))
        assertEquals("滤镜", activity.title())
        val original = activity.binding.ivImg.bitmap()
        activity.click("黑白")
        // "黑白" is filter index 0, and the model's filterIndex holds it after the click.
        assertEquals(0, ViewModelProvider(activity)[ImageEditModel::class.java].filterIndex.value)
        // The filter yields a new bitmap, and 原图 restores the very same original instance, which
        // assertSame checks.
        assertNotSame(original, activity.binding.ivImg.bitmap())
        activity.click("原图")
        assertSame(original, activity.binding.ivImg.bitmap())
    }

    @Test
    fun filterIndexPicksItsFilter() {
        val gpu = GPUImage(app)
        // Each index of GpuFilterUtils.names sets a filter on one shared GPUImage, and its class
        // name is read right after.
        val filters = GpuFilterUtils.names.indices.map { GpuFilterUtils.setFilter(it, gpu); gpu.filter.javaClass.simpleName }
        assertEquals(listOf("GPUImageGrayscaleFilter", "GPUImageSepiaToneFilter", "GPUImageColorInvertFilter",
            "GPUImageSketchFilter", "GPUImageVignetteFilter"), filters)
    }

    @Test
    fun stickersAreAddedAndCleared() {
        val activity = open(PTuMode.TieZhi, photoUri(Color.BLUE))
        assertEquals("贴纸", activity.title())
        val stickers = activity.page<FragmentTieZhiBinding>().llStickers
        // Each tap on a sticker thumbnail adds one sticker to the activity's sticker view.
        stickers.getChildAt(0).performClick()
        stickers.getChildAt(1).performClick()
        assertEquals(2, activity.binding.sticker.stickerCount)
        // One event clears first, then adds its sticker.
        EventBus.getDefault().post(StickerEvent(true, TextSticker("a", 20f, Color.RED)))
        assertEquals(1, activity.binding.sticker.stickerCount)
        // 清除 removes every sticker, bringing the count to 0.
        activity.click("清除")
        assertEquals(0, activity.binding.sticker.stickerCount)
    }

    @Test
    fun typedTextBecomesASticker() {
        val activity = open(PTuMode.WenZi, photoUri(Color.BLUE))
        assertEquals("文字", activity.title())
        // Text typed into the page's field becomes a single sticker once 添加 is clicked.
        activity.page<FragmentWenziBinding>().etText.setText("你好")
        activity.click("添加")
        assertEquals(1, activity.binding.sticker.stickerCount)
    }

    @Test
    fun cutOutIsShown() {
        val activity = open(PTuMode.KouTu, photoUri(Color.MAGENTA))
        assertEquals("抠图", activity.title())
        activity.click("一键抠图")
        // The cut-out result arrives later, so the test waits until ivKoutu has a bitmap; on a
        // photo that is all magenta, pixel (5, 5) stays magenta.
        waitFor { activity.binding.ivKoutu.bitmap() != null }
        assertEquals(Color.MAGENTA, activity.binding.ivKoutu.bitmap()!!.getPixel(5, 5))
    }

    @Test
    fun withoutAnImageThePickedOneIsEditedAndSaved() {
        // With no URI in the intent, the screen waits for a pick; the picked red photo is shown
        // and then saved with red at its centre.
        val activity = open(PTuMode.LvJing)
        activity.click("选择")
        answerPick(activity, photo(activity, Color.RED))
        assertEquals(Color.RED, activity.binding.ivImg.bitmap()!!.getPixel(5, 5))
        val saved = nextSave(activity)
        activity.click("保存")
        waitFor { activity.textView("保存成功") != null }
        saved.decode().let { assertEquals(Color.RED, it.getPixel(it.width / 2, it.height / 2)) }
    }

    @Test
    fun launcherOrUnreadableImageAsksForAPickAndCancellingCloses() {
        // A URI that resolves to nothing leads to the "请选择一张图片后继续!" prompt.
        assertNotNull(open(PTuMode.KouTu, "content://nothing/1").textView("请选择一张图片后继续!"))
        // The launcher intent carries no mode and opens in the 滤镜 mode, and cancelling the pick it
        // asks for finishes the activity.
        val activity = open(null)
        assertEquals("滤镜", activity.title())
        activity.click("选择")
        answerPick(activity)
        assertTrue(activity.isFinishing)
    }
}
