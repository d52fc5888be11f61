package com.example.module.tongkuan.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.InputStream

object CommonFunction {
    /** The text of the file at [path], or "" when it can't be read. */
    fun getFileJson(path: String): String = File(path).takeIf { it.canRead() }?.readText() ?: ""

    /** A Uri string for a file path; a string with a scheme is kept. */
    fun toUri(pathOrUri: String): String =
        if (pathOrUri.contains("://")) pathOrUri else Uri.fromFile(File(pathOrUri)).toString()

    fun openImage(context: Context, pathOrUri: String): InputStream? = try {
        context.contentResolver.openInputStream(Uri.parse(toUri(pathOrUri)))
    } catch (e: Exception) {
        // Any failure, such as a missing file, a missing permission or a bad Uri, comes back as
        // null.
        null
    }

    /** The image at [pathOrUri], halved until its longer side is at most [maxSide]; null when unreadable. */
    fun decodeBitmap(context: Context, pathOrUri: String, maxSide: Int = 1280): Bitmap? {
        // The first pass reads only the size. Its stream is used up, so the image is opened again
        // for the real decode.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        openImage(context, pathOrUri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        // Input that is unreadable or not an image leaves the size at or below 0.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // For example, 4000×3000 with maxSide 1280 checks 4000, then 2000, then 1000, giving
        // sample 4.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxSide) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return openImage(context, pathOrUri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
