package com.lansadex.module_kaman

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * A [w]×[h] PNG of one [color] in the cache folder.
 */
fun photo(context: Context, color: Int, w: Int = 40, h: Int = 30): File =
    File(context.cacheDir, "p${Integer.toHexString(color)}_$w.png").apply {
        // The name holds the color in hex and the width, e.g. RED at 40 px wide is
        // "pffff0000_40.png". Two calls that differ only in height share one file. The quality of
        // 100 is ignored for lossless PNG.
        outputStream().use {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

/**
 * Answers the picker that [activity] opened last with [files]; no files cancels it.
 */
fun answerPick(activity: Activity, vararg files: File) {
    val request = shadowOf(activity).nextStartedActivityForResult
    val uris = files.map { Uri.fromFile(it) }
    val data = Intent().apply {
        // One file goes back as data, and several as ClipData items. The first uri starts the
        // ClipData and the rest are added after it.
        if (uris.size == 1) data = uris[0]
        if (uris.size > 1) clipData = ClipData.newRawUri("", uris[0]).apply {
            uris.drop(1).forEach { addItem(ClipData.Item(it)) }
        }
    }
    // With no files the result is RESULT_CANCELED and data carries nothing.
    shadowOf(activity).receiveResult(request.intent, if (uris.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    idle()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Runs the main looper until [done] holds: background work posts its results back to it.
 */
fun waitFor(done: () -> Boolean) {
    // 250 rounds of 20 ms each give up after about 5 s.
    repeat(250) {
        idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out")
}

/**
 * The shown TextView of [activity]'s window (dialogs included) that reads [text].
 */
fun Activity.textView(text: String): TextView? {
    fun find(v: View): TextView? = when {
        // isShown skips views in hidden branches, so text on a page that is gone does not match.
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(window.decorView)
}

fun Activity.click(text: String) {
    textView(text)!!.performClick()
    idle()
}

/**
 * Lets the app hold all-files access, so that storage permission requests pass at once.
 */
fun grantStorage(context: Context) {
    ShadowEnvironment.addExternalDir("sdcard")
    shadowOf(context.applicationContext as android.app.Application)
        .grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
}

/**
 * Collects what the next image saved to the gallery through [context]'s resolver writes.
 */
fun nextSave(context: Context): ByteArrayOutputStream {
    val out = ByteArrayOutputStream()
    val resolver = shadowOf(context.contentResolver)
    // The registered uri must be the one the next insert returns: with the id counter at 0, that
    // is ".../1".
    resolver.setNextDatabaseIdForInserts(0)
    resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), out)
    return out
}

/**
 * Decodes every byte written so far; the result is null if the bytes are not an image.
 */
fun ByteArrayOutputStream.decode(): Bitmap = BitmapFactory.decodeByteArray(toByteArray(), 0, size())

/**
 * The text of the latest toast, whether shown with a text or with a view of its own.
 */
fun toastText(): String? {
    // A toast shown with a text is read first. For a toast with a view of its own, the first
    // TextView found depth-first is returned.
    ShadowToast.getTextOfLatestToast()?.let { return it }
    fun find(v: View?): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(ShadowToast.getLatestToast()?.view)
}
