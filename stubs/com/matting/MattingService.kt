/*
 * Stand-in for the cut-out (matting) service, which is not rebuilt: instead of separating the
 * subject from its background it hands back the whole image, as PNG bytes like the service's
 * result.
 */
package com.matting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.InputStream

object MattingService {

    /**
     * The cut-out of the image in [image] as PNG bytes; null when it cannot be decoded.
     */
    fun cutOut(image: InputStream): ByteArray? {
        val bitmap = BitmapFactory.decodeStream(image) ?: return null
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            .toByteArray()
    }
}
