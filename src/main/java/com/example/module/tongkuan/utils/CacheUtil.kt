package com.example.module.tongkuan.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lansadex.lib_base.app.BaseApplication
import com.lansadex.lib_base.utils.LoggerUtils
import com.lansadex.lib_base.utils.MediaUtils
import java.io.File

/** The module's folders in the app cache; each path ends with a separator. */
object CacheUtil {
    /**
     * Runs on every read of a folder property, so a folder deleted in the meantime is made again.
     * Throws if the application isn't set yet.
     */
    private fun folder(name: String): String =
        File(BaseApplication.getApplication()!!.cacheDir, name).apply { mkdirs() }.absolutePath + File.separator

    val TEMP_CROP_IMAGE_FOLDER: String get() = folder("tongkuan_crop")

    /** Unpacked template material, one folder per template. */
    val TEMPLATE_FOLDER: String get() = folder("tongkuan_template")

    /** Exported pictures and cut-out photos. */
    val TEMP_IMAGE_FOLDER: String get() = folder("tongkuan_image")

    /** Writes [bitmap] as a PNG to [path]. */
    fun bitmapSaveToLocal(bitmap: Bitmap, path: String): Boolean = try {
        File(path).parentFile?.mkdirs()
        // The result is compress's own: false when the bitmap couldn't be written. PNG ignores the
        // quality of 100.
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: Exception) {
        // Any failure, such as an unwritable path, is logged and reported as false.
        LoggerUtils.e(e)
        false
    }

    /** Copies the picture at [path] into the shared Pictures collection. */
    fun moveImageToPublic(context: Context, path: String): Boolean {
        // A file that doesn't decode gives false before anything is saved.
        val bitmap = File(path).inputStream().use { BitmapFactory.decodeStream(it) } ?: return false
        var saved = false
        MediaUtils.saveBitmap(context, bitmap) { success, _ -> saved = success }
        return saved
    }
}
