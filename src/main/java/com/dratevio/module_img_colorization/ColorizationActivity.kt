/*
 * Lets the user pick one image, shows it, and has ColorizationVM colorize it. The result is shown
 * and kept. OpenCV is initialised first, and the outcome is only logged, so picking still works if
 * it fails. The two bitmap fields carry state from the picker callback to the title bar's save
 * action. That action refuses to run until a result exists. Saving runs in a background coroutine
 * with a loading state, which ends in either a success or an error message.
 */
package com.dratevio.module_img_colorization

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.LogUtils
import com.dratevio.module_img_colorization.databinding.OpcActivityColorizationBinding
import com.dratevio.module_img_colorization.model.ColorizationVM
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.lansadex.lib_permission.PermissionBuilder
import org.opencv.android.OpenCVLoader
import org.opencv.dnn.Dnn

class ColorizationActivity : BaseActivity<ColorizationVM, OpcActivityColorizationBinding>(
    OpcActivityColorizationBinding::inflate,
    ColorizationVM::class.java
) {
    override fun initView() {
        setTopView(binding.titleBar)
        // initDebug loads OpenCV's native libraries and reports whether that worked.
        if (!OpenCVLoader.initDebug()) {
            LogUtils.e("OpenCV==", "OpenCV 初始化失败")
        } else {
            LogUtils.d("OpenCV==", "OpenCV 初始化成功")
            // 检查 DNN 模块是否可用
            if (Dnn::class.java.isAssignableFrom(Dnn::class.java)) {
                LogUtils.d("OpenCV==", "DNN 模块可用")
            } else {
                LogUtils.e("OpenCV==", "DNN 模块不可用")
            }
        }
        binding.tvTakePhoto.setOnClickListener {
            // The picker opens only after this permission is granted.
            PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .onGranted {
                    PicSelector.Build(this)
                        .isSingleMode(true)
                        .selectType(PictureSelectorUtils.SelectType.Image)
                        .setResultListener { file ->
                            // A file the decoder can't read is reported, and nothing changes
                            bitmapOrigin = BitmapFactory.decodeFile(file.realPath)
                                ?: return@setResultListener showToast("图片加载失败")
                            binding.ivOrigin.setImageBitmap(bitmapOrigin)
                            // The label now reads as re-picking, and each new pick starts a new
                            // colorization.
                            binding.tvTakePhoto.text = "重选照片"
                            // The non-null assertion holds because the elvis above returned on a
                            // failed decode.
                            model.colorizeImage(bitmapOrigin!!) {
                                binding.ivResult.setImageBitmap(it)
                                // The result is kept after it is displayed, and the save action
                                // checks this field.
                                bitmapResult = it
                            }
                        }
                        .build()
                }
                .build(this)
        }
        binding.titleBar.setRightTextClick {
            // Before any colorization has finished, tapping save only shows a toast.
            if (bitmapResult == null) {
                showToast("暂无处理的图片")
                return@setRightTextClick
            }
            launchIO {
                showLoading()
                MediaUtils.saveBitmap(this@ColorizationActivity, bitmapResult!!
                ) { it, _ ->
                    if (it) {
                        showSuccess("保存成功")
                    } else {
                        showError("保存失败")
                    }
                }
            }
        }
    }

    var bitmapOrigin: Bitmap? = null
    var bitmapResult: Bitmap? = null
}
