/*
 * Recolors a bitmap with an OpenCV color map and hands the new bitmap to a callback. It remembers
 * which map was used last so that reChange can step to the next one.
 */
package com.dratevio.module_style_transfer.model

import android.graphics.Bitmap
import com.blankj.utilcode.util.LogUtils
import com.lansadex.lib_base.app.BaseViewModel
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class StyleTransferVM : BaseViewModel() {

    /**
     * Last color map applied: every transferImage call writes it, and reChange advances it.
     */
    private var position = 0

    fun transferImage(grayBitmap: Bitmap, colorMap: Int = Imgproc.COLORMAP_VIRIDIS, callback: (Bitmap) -> Unit) {
        position = colorMap
        // 转换为 OpenCV 格式
        var mat = Mat()
        Utils.bitmapToMat(grayBitmap, mat)
        // 转换为 applyColorMap 支持的通道数
        if (mat.channels() == 4) {
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGRA2BGR)
        } else if (mat.channels() != 1) {
            Imgproc.cvtColor(mat, mat, Imgproc.COLOR_BGR2GRAY)
        }
        // 应用伪彩色
        val colorMat = Mat()
        Imgproc.applyColorMap(mat, colorMat, colorMap)
        // applyColorMap writes BGR and matToBitmap reads 3 channels as RGB
        Imgproc.cvtColor(colorMat, colorMat, Imgproc.COLOR_BGR2RGB)
        // 转换为 Bitmap
        val colorBitmap = Bitmap.createBitmap(colorMat.cols(), colorMat.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(colorMat, colorBitmap)
        // The native buffers are freed only after matToBitmap has copied the pixels into
        // colorBitmap.
        mat.release()
        colorMat.release()

        callback(colorBitmap)
    }

    fun reChange(grayBitmap: Bitmap, callback: (Bitmap) -> Unit) {
        // Steps the stored map and wraps, so 20 becomes 21, and 21 or anything larger becomes 0.
        if (position < 21) {
            position++
        } else {
            position = 0
        }
        LogUtils.e("test==", position)
        transferImage(grayBitmap, position, callback)
    }

}
