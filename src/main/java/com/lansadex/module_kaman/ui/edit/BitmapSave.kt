package com.lansadex.module_kaman.ui.edit

import android.graphics.Bitmap
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lansadex.lib_base.utils.MediaUtils

/**
 * Saves this bitmap to Pictures and says whether it worked.
 */
fun Bitmap.saveCopy() {
    MediaUtils.saveBitmap(Utils.getApp(), this) { ok, _ ->
        ToastUtils.showShort(if (ok) "保存成功" else "保存失败")
    }
}
