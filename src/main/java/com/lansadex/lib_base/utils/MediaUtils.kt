package com.lansadex.lib_base.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object MediaUtils {

    /**
     * A picked file: [realPath] is a readable file path, [uriPath] the Uri string it came from.
     */
    data class MediaFile(val realPath: String, val uriPath: String)

    /**
     * Writes [bitmap] as a PNG to the shared Pictures collection. [callback] gets the outcome and
     * the new image's Uri string (null when nothing was written); it runs on the calling thread.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, callback: (success: Boolean, uri: String?) -> Unit) {
        val resolver = context.contentResolver
        val name = "IMG_${System.currentTimeMillis()}.png"
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // From Q on, the entry stays pending and hidden from other apps until the bytes are
            // written. Before Q, the file path is given directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // Before Q the Pictures folder must exist for the DATA path to be written.
                dir.mkdirs()
                @Suppress("DEPRECATION")
                put(MediaStore.MediaColumns.DATA, File(dir, name).absolutePath)
            }
        }
        var uri: Uri? = null
        val success = try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // compress returns false on failure, and that counts as not saved.
            uri != null && resolver.openOutputStream(uri)!!.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
            LoggerUtils.e(e)
            false
        }
        if (uri != null) {
            if (!success) {
                // A failed write leaves no empty or partial entry behind, and the callback gets a
                // null Uri.
                resolver.delete(uri, null, null)
                uri = null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing IS_PENDING makes the image visible to other apps.
                resolver.update(uri, ContentValues().apply {
                    put(MediaStore.MediaColumns.IS_PENDING, 0)
                }, null, null)
            }
        }
        callback(success, uri?.toString())
    }
}
