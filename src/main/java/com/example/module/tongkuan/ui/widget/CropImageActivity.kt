/*
 * Crops one photo to a fixed aspect ratio and size, saves the result as a PNG and reports it
 * through TempOperationUtils.tempOperationListener. start() parks its arguments in companion
 * fields, and initView copies them into instance fields, so start must run before the launch. A
 * missing URI or a zero width or height closes the screen. The crop runs on a worker thread after
 * the action bar's right text is tapped, and save writes the file before calling the listener and
 * closing.
 */
package com.example.module.tongkuan.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.text.TextUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.goActivity
import com.example.module.tongkuan.data.vm.OnekeyPuzzleViewmodel
import com.example.module.tongkuan.databinding.ModuleOnekeyPuzzleActivityCropImageBinding
import com.example.module.tongkuan.utils.CacheUtil
import com.example.module.tongkuan.utils.TempOperationUtils
import java.io.File
import kotlin.concurrent.thread

/**
 * 一键拼图裁剪图片的页面
 */
class CropImageActivity : BaseActivity<OnekeyPuzzleViewmodel, ModuleOnekeyPuzzleActivityCropImageBinding>(
    ModuleOnekeyPuzzleActivityCropImageBinding::inflate, OnekeyPuzzleViewmodel::class.java
) {
    /**
     * These are filled only in initView, from the pending values held by the companion.
     */
    @JvmField
    var photoUri: String? = ""
    @JvmField
    var imageWidth: Int = 0
    @JvmField
    var imageHeight: Int = 0
    @JvmField
    var mirrorPointF: PointF? = null

    override fun initView() {
        photoUri = pendingPhotoUri
        imageWidth = pendingImageWidth
        imageHeight = pendingImageHeight
        mirrorPointF = pendingMirrorPointF
        // Rejecting a zero height here also keeps the aspect-ratio division below from dividing by
        // zero.
        if (TextUtils.isEmpty(photoUri) || imageWidth == 0 || imageHeight == 0) {
            finish()
            return
        }
        //处理镜像有关的    放到显示之前
        mirrorPointF?.let {
            // The mirror is applied as view scale. For example, a point of (-1, 1) flips the view
            // left to right.
            binding.cropView.scaleX = it.x
            binding.cropView.scaleY = it.y
        }
        binding.cropView.overlayView.setShowCropGrid(false)
        // The bitmap is null if the stream cannot be opened.
        val bitmap = contentResolver.openInputStream(Uri.parse(photoUri))?.use { BitmapFactory.decodeStream(it) }
        binding.cropView.cropImageView.setImageBitmap(bitmap)
        // Multiplying by 1f avoids integer division: a 1080×1920 target gives 0.5625, where plain
        // Int division would give 0.
        binding.cropView.cropImageView.setTargetAspectRatio((imageWidth * 1f / imageHeight))
        // Caps the cropped output at the requested width and height.
        binding.cropView.cropImageView.setMaxResultImageSizeX(imageWidth)
        binding.cropView.cropImageView.setMaxResultImageSizeY(imageHeight)

        binding.myActionBar.setRightTextClick {
            showLoading()
            // Cropping and file writing run off the main thread.
            thread {
                binding.cropView.cropImageView.cropBitmap.let {
                    save(it)
                }
            }
        }
    }


    fun save(bitmap: Bitmap) {
        // The current millisecond time gives each crop a new file name inside the temp crop
        // folder.
        val newBitmapPath = "${CacheUtil.TEMP_CROP_IMAGE_FOLDER}${System.currentTimeMillis()}.png"
        // If the save fails, the loader stops and a toast appears; the listener is not called and
        // the screen stays open.
        if (!CacheUtil.bitmapSaveToLocal(bitmap, newBitmapPath)) {
            stopLoading()
            showToast("保存失败")
            return
        }
        // Passes the original URI (empty if null), a file URI for the new PNG, and the cropped
        // bitmap.
        TempOperationUtils.tempOperationListener?.onCropImage(photoUri ?: "", Uri.fromFile(File(newBitmapPath)).toString(), bitmap)
        finish()
    }

    /**
     * These values live for the whole process, so a later launch without start reuses the last
     * arguments.
     */
    companion object {
        //临时缓存裁剪原照片的 Uri
        private var pendingPhotoUri: String? = ""
        private var pendingImageWidth: Int = 0
        private var pendingImageHeight: Int = 0
        private var pendingMirrorPointF: PointF? = null
        fun start(context: Context?, uri: String?, width: Int, height: Int, pointF: PointF?) {
            this.pendingPhotoUri = uri
            this.pendingImageWidth = width
            this.pendingImageHeight = height
            this.pendingMirrorPointF = pointF
            if (context != null) {
                context.goActivity(CropImageActivity::class.java)
            }
        }
    }
}
