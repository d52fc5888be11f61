/*
 * Lets the user pick one image, shows the cartoonized version produced by the view model, and
 * saves that result from the title bar. OpenCV is loaded and its status logged once, while the
 * view is set up. The picker decodes the chosen file into bitmapOrigin and hands it to
 * CartoonVM.cartoonize. The callback stores the output in bitmapResult, which the save action
 * reads.
 */
package com.dratevio.module_opencv_cartoon.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.LogUtils
import com.dratevio.module_opencv_cartoon.databinding.CtActivityCartoomBinding
import com.dratevio.module_opencv_cartoon.model.CartoonVM
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.hide
import com.lansadex.lib_base.recycler.show
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.lansadex.lib_permission.PermissionBuilder
import org.opencv.android.OpenCVLoader
import org.opencv.dnn.Dnn

class CartoonActivity : BaseActivity<CartoonVM, CtActivityCartoomBinding>(CtActivityCartoomBinding::inflate, CartoonVM::class.java) {

    /**
     * Decoded copy of the picked image; it is replaced on every new pick.
     */
    private var bitmapOrigin: Bitmap? = null
    /**
     * Most recent cartoonized output; it stays null until the first cartoonize callback, and
     * saving is refused while it is null.
     */
    private var bitmapResult: Bitmap? = null

    override fun initView() {
        setTopView(binding.titleBar)

        // 检查 OpenCV 是否初始化成功
        if (!OpenCVLoader.initDebug()) {
            LogUtils.e("OpenCV==", "OpenCV 初始化失败")
        } else {
            LogUtils.d("OpenCV==", "OpenCV 初始化成功")

            // 检查 OpenCV DNN 模块是否可用
            if (!Dnn::class.java.isAssignableFrom(Dnn::class.java)) {
                LogUtils.e("OpenCV==", "DNN 模块不可用")
            } else {
                LogUtils.d("OpenCV==", "DNN 模块可用")
            }
        }

        // Picking runs only after the storage permission is granted.
        binding.tvTakePhoto.setOnClickListener {

            PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .onGranted {
                    PicSelector.Build(this)
                        .isSingleMode(true)
                        .selectType(PictureSelectorUtils.SelectType.Image)
                        .setResultListener {
                            // Clears the previous picture so an old result is not shown while the
                            // new one is processed.
                            binding.ivOrigin.setImageBitmap(null)
                            val imagePath = it.realPath
                            val options = BitmapFactory.Options()
                            options.outConfig = Bitmap.Config.ARGB_8888
                            // A file the decoder can't read is reported instead of processed
                            bitmapOrigin = BitmapFactory.decodeFile(imagePath, options)
                                ?: return@setResultListener showToast("图片加载失败")
                            binding.tvTakePhoto.text = "重选照片"
                            binding.tvTip.show()
                            // bitmapOrigin is non-null here because a failed decode already
                            // returned above; the tip stays visible until the callback runs.
                            model.cartoonize(bitmapOrigin!!) {
                                // The result replaces the original in the same ImageView and is
                                // kept for saving.
                                binding.tvTip.hide()
                                binding.ivOrigin.setImageBitmap(it)
                                bitmapResult = it
                            }
                        }.build()
                }.build(this)

        }

        binding.titleBar.setRightTextClick {

            if (bitmapResult == null) {
                showToast("暂无处理的图片")
                return@setRightTextClick
            }
            launchIO {
                showLoading()
                // The callback's boolean chooses between the success and error message.
                MediaUtils.saveBitmap(this@CartoonActivity, bitmapResult!!) { result, _ ->
                    if (result) {
                        showSuccess("保存成功")
                    } else {
                        showError("保存失败")
                    }
                }
            }
        }

    }

}
