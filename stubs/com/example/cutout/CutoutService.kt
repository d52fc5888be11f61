/*
 * Stand-in for the cut-out (matting) service that the template editors call; the service itself is
 * not rebuilt. It hands back the photo unchanged, written as a PNG file, so a template that asks
 * for cut-out photos still loads.
 */
package com.example.cutout

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.InputStream

object CutoutService {
    /** Writes the "cut-out" of the photo in [input] to [out]; false when the photo can't be read. */
    fun cutout(input: InputStream, out: File): Boolean {
        val bitmap = BitmapFactory.decodeStream(input) ?: return false
        out.parentFile?.mkdirs()
        return out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
