package com.example.module.tongkuan.utils

import android.graphics.Bitmap

/** Hands the crop and text screens' results to the editor on screen. */
object TempOperationUtils {
    interface TempOperationListener {
        fun onCropImage(originUri: String, cropUri: String, cropBitmap: Bitmap)
        fun onUpdateText(text: String)
    }

    /**
     * This is a static reference to the editor. Call destroy when the editor goes, so the screen
     * isn't held in memory.
     */
    @JvmField
    var tempOperationListener: TempOperationListener? = null

    fun setTempOperationListener(listener: TempOperationListener?) {
        tempOperationListener = listener
    }

    fun destroy() {
        tempOperationListener = null
    }
}
