/*
 * Exercises MediaUtils.saveBitmap and the PicSelector image picker against a Robolectric
 * FragmentActivity. The save test reads the insert recorded by the shadow content resolver and
 * then reads the written bytes back through the returned URI. The picker test answers the pick
 * request the activity started through the shadow activity, once with a file and once with a
 * cancellation.
 */
package com.lansadex.lib_base.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaTest {

    @Test
    fun saveBitmapWritesAPngIntoPictures() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: Pair<Boolean, String?>? = null
        // The result is read right after the call returns, so the test relies on saveBitmap
        // calling back before it returns here.
        MediaUtils.saveBitmap(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) { ok, uri ->
            result = ok to uri
        }
        val (ok, uri) = result!!
        assertTrue(ok && uri!!.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        // Exactly one insert is expected, and its RELATIVE_PATH must be "Pictures".
        val values = shadowOf(activity.contentResolver).insertStatements.single().contentValues
        assertEquals("Pictures", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val head = activity.contentResolver.openInputStream(Uri.parse(uri))!!.use { it.readBytes() }.copyOf(2)
        // The first two bytes of the stored data match the start of the PNG file signature, 0x89
        // then 'P'.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte()), head)
    }

    @Test
    fun pickerHandsBackThePickedFileOrCancels() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val file = File(activity.cacheDir, "a.png").apply { writeText("x") }
        val picked = mutableListOf<MediaUtils.MediaFile>()
        var cancels = 0
        // Each call builds a fresh single-mode picker whose result and cancel listeners feed the
        // shared list and counter.
        fun pick() = PicSelector.Build(activity).isSingleMode(true)
            .setResultListener { picked.add(it) }.setCancelListener { cancels++ }.build()

        pick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("image/*", request.intent.type)
        // The answer carries the file URI as its data, and the listener gets a MediaFile holding
        // the file path and that URI as a string.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals(listOf(MediaUtils.MediaFile(file.path, Uri.fromFile(file).toString())), picked)

        pick()
        // A cancelled result with no data calls the cancel listener once and adds nothing to
        // picked.
        shadowOf(activity).receiveResult(
            shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null
        )
        assertEquals(1, cancels)
        assertTrue(picked.size == 1)
    }
}
