/*
 * Lets the user pick one photo, recolors it with a random OpenCV color map, cycles to the next map
 * on demand and saves the current result. OpenCV is initialized in initView before any button can
 * reach the view model. bitmapOrigin holds the decoded source that every recolor starts from.
 * bitmapResult holds the last shown output, which is what the save action writes. Both stay null
 * until a photo is decoded.
 */
package com.dratevio.module_style_transfer.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.LogUtils
import com.dratevio.module_style_transfer.databinding.StActivityStyleTransferBinding
import com.dratevio.module_style_transfer.model.StyleTransferVM
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.lansadex.lib_permission.PermissionBuilder
import org.opencv.android.OpenCVLoader
import org.opencv.dnn.Dnn

class StyleTransferActivity :
    BaseActivity<StyleTransferVM, StActivityStyleTransferBinding>(StActivityStyleTransferBinding::inflate, StyleTransferVM::class.java) {

    private var bitmapOrigin: Bitmap? = null
    private var bitmapResult: Bitmap? = null

    override fun initView() {
        setTopView(binding.titleBar)

        // The outcome of initialization is only logged, and the buttons are wired up even when it
        // fails.
        if (!OpenCVLoader.initDebug()) {
            LogUtils.e("OpenCV==", "OpenCV 初始化失败")
        } else {
            LogUtils.d("OpenCV==", "OpenCV 初始化成功")
            // 检查 DNN 模块是否可用
            if (!Dnn::class.java.isAssignableFrom(Dnn::class.java)) {
                LogUtils.e("OpenCV==", "DNN 模块不可用")
            } else {
                LogUtils.d("OpenCV==", "DNN 模块可用")
            }
        }

        binding.tvTakePhoto.setOnClickListener {
            PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .onGranted {
                    PicSelector.Build(this).isSingleMode(true)
                        .selectType(PictureSelectorUtils.SelectType.Image)
                        .setResultListener {
                            // A file the decoder can't read is reported, and nothing changes
                            bitmapOrigin = BitmapFactory.decodeFile(it.realPath)
                                ?: return@setResultListener showToast("图片加载失败")
                            binding.tvTakePhoto.text = "重选照片"
                            showLoading("照片处理中...")
                            // The range is inclusive, so any value from 0 through 21 can be
                            // chosen, the same span that reChange cycles through. The callback
                            // runs inside transferImage before it returns, so the loading dialog
                            // closes once the bitmap is shown.
                            model.transferImage(bitmapOrigin!!, (0..21).random()) {
                                binding.ivOrigin.setImageBitmap(it)
                                // The shown result is the one kept for saving, here and after each
                                // change.
                                bitmapResult = it
                                stopLoading()
                            }
                        }.build()
                }
                .build(this)
        }

        binding.tvChange.setOnClickListener {
            // Before a photo has been decoded there is no source, so the tap does nothing.
            if (bitmapOrigin != null){
                model.reChange(bitmapOrigin!!) {
                    binding.ivOrigin.setImageBitmap(it)
                    bitmapResult = it
                }
            }
        }

        binding.titleBar.setRightTextClick {
            if (bitmapResult == null) {
                showToast("暂无处理的图片")
            } else {
                // saveBitmap reports through its callback, and only the success flag decides which
                // message is shown.
                launchIO {
                    showLoading()
                    MediaUtils.saveBitmap(this@StyleTransferActivity, bitmapResult!!) { success, _ ->
                        if (success){
                            showSuccess("保存成功")
                        }else {
                            showError("保存失败")
                        }
                    }
                }
            }
        }

    }
}
