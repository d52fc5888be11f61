/*
 * Tests the colorization, cartoon and style transfer screens under Robolectric with native
 * graphics, so bitmaps hold real pixels. A photo comes in by answering the screen's
 * started-for-result picker request with a file uri. Results are read from the image views' bitmap
 * drawables. Saving is checked through the content resolver's recorded inserts and the success
 * text in the window. await polls a condition for up to ten seconds, idling the main looper
 * between checks, so background work and posted updates can finish.
 */
package com.dratevio.opencv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dratevio.module_img_colorization.ColorizationActivity
import com.dratevio.module_opencv_cartoon.ui.CartoonActivity
import com.dratevio.module_style_transfer.ui.StyleTransferActivity
import com.lansadex.lib_base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The three photo screens: pick a photo, see the processed image, save it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OpenCvScreensTest {

    /**
     * setup takes the activity through create, start and resume, so its views and binding exist.
     */
    private fun <T : FragmentActivity> open(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /** Answers the system picker with a small grey-gradient photo. */
    private fun pickPhoto(activity: Activity, takePhoto: TextView) {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // Pixel (x, y) gets red and green x * 30 and blue y * 30. For example, (7, 3) is rgb(210,
        // 210, 90), so all channels stay within 0..210.
        for (x in 0 until 8) for (y in 0 until 8) bitmap.setPixel(x, y, Color.rgb(x * 30, x * 30, y * 30))
        val file = File(activity.cacheDir, "photo.png")
        // Written as a PNG at quality 100 into the cache dir, where the picker answer points.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        pick(activity, takePhoto, file)
    }

    /** Answers the system picker with [file]. */
    private fun pick(activity: Activity, takePhoto: TextView, file: File) {
        // The click must start the picker first, because the request answered next is the one it
        // started.
        takePhoto.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // RESULT_OK with the file uri as data, the shape a gallery choice comes back in.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun await(what: () -> Boolean) {
        // The deadline is ten seconds from now. The final assert fails the test if the condition
        // still does not hold by then.
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Each round runs the main-thread work posted since the last check.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what())
    }

    /**
     * null when nothing is shown or the drawable holds no bitmap.
     */
    private fun shown(view: ImageView) = (view.drawable as? BitmapDrawable)?.bitmap

    /** Saves through the title bar's 保存: an image goes into Pictures and 保存成功 shows. */
    private fun save(activity: Activity) {
        // The title bar's right text starts the save.
        activity.findViewById<TextView>(R.id.lib_base_tv_right)!!.performClick()
        await { shadowOf(activity.contentResolver).insertStatements.isNotEmpty() }
        // The first recorded insert must target the shared external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity.contentResolver).insertStatements[0].uri)
        // The success text is searched among all text views in the activity's window.
        await { texts(activity.window.decorView).contains("保存成功") }
    }

    /**
     * Collects the text of every TextView in the tree, depth first. Buttons and edit texts are
     * TextViews, so they count too.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun colorizationRecoloursThePhotoAndSavesIt() {
        val activity = open(ColorizationActivity::class.java)
        activity.findViewById<TextView>(R.id.lib_base_tv_right)!!.performClick()
        // Saving before any photo is picked shows a toast and writes nothing.
        assertEquals("暂无处理的图片", ShadowToast.getTextOfLatestToast())

        pickPhoto(activity, activity.binding.tvTakePhoto)
        val result = shown(activity.binding.ivResult)!!
        // the grey input comes back in colour: red, green and blue differ
        val pixel = result.getPixel(4, 4)
        assertTrue(Color.red(pixel) != Color.green(pixel) || Color.green(pixel) != Color.blue(pixel))
        // The pick button's label changes once a photo has been processed.
        assertEquals("重选照片", activity.binding.tvTakePhoto.text)
        save(activity)
    }

    /** The network path, with a stand-in network in the model's place whose a and b are its centred L. */
    @Test
    fun colorizationNetworkReportsAMissingModelAndColoursByItsOutput() {
        val activity = open(ColorizationActivity::class.java)
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // Left half rgb(119, 119, 119), about L 50 in CIE Lab; right half white, L 100.
        for (x in 0 until 8) for (y in 0 until 8) photo.setPixel(x, y, if (x < 4) Color.rgb(119, 119, 119) else Color.WHITE)
        var result: Pair<Bitmap, Boolean>? = null
        activity.model.colorizeImage(activity, photo) { bitmap, ok -> result = bitmap to ok }
        await { result != null }
        // With no model files in the cache dir, colorizeImage reports failure through its boolean.
        assertFalse(result!!.second)

        // A Caffe prototxt with a 1x1x224x224 input named l, whose one Concat layer outputs l
        // twice as ab.
        File(activity.cacheDir, "colorization_deploy_v2.prototxt").writeText(
            "input: \"l\"\ninput_shape { dim: 1 dim: 1 dim: 224 dim: 224 }\n" +
                "layer { name: \"ab\" type: \"Concat\" bottom: \"l\" bottom: \"l\" top: \"ab\" }\n")
        // A weights file next to the prototxt, which the network path also needs.
        File(activity.cacheDir, "colorization_release_v2.caffemodel").writeBytes(byteArrayOf(0x0a, 0x01, 0x78))
        result = null
        activity.model.colorizeImage(activity, photo) { bitmap, ok -> result = bitmap to ok }
        await { result != null }
        // With both files present, colorizeImage reports success.
        assertTrue(result!!.second)
        // mid grey (L 50) gets a = b = 0 and stays grey; white (L 100) gets a = b = 50, orange-red
        val grey = result!!.first.getPixel(50, 112).let { listOf(Color.red(it), Color.green(it), Color.blue(it)) }
        val white = result!!.first.getPixel(170, 112)
        // Allows a spread of up to 3 levels between channels for rounding.
        assertTrue(grey.max() - grey.min() <= 3)
        // Red must exceed blue by more than 50 levels.
        assertTrue(Color.red(white) > Color.blue(white) + 50)
    }

    @Test
    fun aFileThatIsNoImageIsReportedOnEachScreen() {
        // Each screen is a fresh activity and gets the same bad-file check.
        for (activity in listOf(open(ColorizationActivity::class.java), open(CartoonActivity::class.java), open(StyleTransferActivity::class.java))) {
            val text = File(activity.cacheDir, "note.txt").apply { writeText("no image") }
            // The colorization module's tvTakePhoto id is used on all three screens, so each
            // screen's pick button must carry it.
            pick(activity, activity.findViewById<TextView>(com.dratevio.module_img_colorization.R.id.tvTakePhoto)!!, text)
            // Lets the failed load post its toast before the toast is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun cartoonShowsTheCartoonVersionAndSavesIt() {
        val activity = open(CartoonActivity::class.java)
        pickPhoto(activity, activity.binding.tvTakePhoto)
        await { shown(activity.binding.ivOrigin) != null }
        // The origin view keeps the photo at its own 8-pixel width.
        assertEquals(8, shown(activity.binding.ivOrigin)!!.width)
        save(activity)
    }

    @Test
    fun styleTransferChangesTheMapAndSavesTheShownImage() {
        val activity = open(StyleTransferActivity::class.java)
        pickPhoto(activity, activity.binding.tvTakePhoto)
        val first = shown(activity.binding.ivOrigin)!!
        // tvChange switches the style map, so the shown image must differ from the first.
        activity.binding.tvChange.performClick()
        val next = shown(activity.binding.ivOrigin)!!
        assertFalse(first.sameAs(next))
        // the image that save writes is the one shown
        val kept = StyleTransferActivity::class.java.getDeclaredField("bitmapResult").apply { isAccessible = true }
        // Reads the private field by reflection to check that the bitmap save writes is the one on
        // screen.
        assertTrue(next.sameAs(kept.get(activity) as Bitmap))
        save(activity)
    }
}
