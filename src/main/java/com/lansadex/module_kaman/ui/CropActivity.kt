/*
 * Lets the user pick one image, then either crop it with a chosen shape and aspect ratio or keep
 * it uncropped, and save the result. initView builds the option list and opens a dialog that
 * cannot be dismissed, so the user must pick an image or leave. selectPicture loads the chosen
 * image into both image views. List clicks switch to the crop view and set its options, while the
 * header item switches to the plain view. The shared flags showCrop and hasImg decide which view
 * save reads from and whether there is anything to save.
 */
package com.lansadex.module_kaman.ui

import android.Manifest
import android.net.Uri
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.adapter.binding.BindingRvSelectAdapter
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.hide
import com.lansadex.lib_base.recycler.show
import com.lansadex.lib_base.utils.LoggerUtils
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.lansadex.lib_base.utils.permission.PermissionUtils
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_kaman.R
import com.lansadex.module_kaman.databinding.ActivityCropBinding
import com.lansadex.module_kaman.databinding.ItemCropType2Binding
import com.kongzue.dialogx.dialogs.MessageDialog
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class CropActivity : BaseActivity<BaseViewModel, ActivityCropBinding>(ActivityCropBinding::inflate) {

    /**
     * Holds an icon resource and a label for one option row. Because it is a data class, the when
     * in the click listener matches an item against list entries by value.
     */
    data class AdapterData(val src: Int, val string: String)

    /**
     * Tracks which view save reads from: true means ivCrop is visible and the cropped region is
     * taken. Only showCrop() and hideCrop() change it.
     */
    private var showCrop = true
    /**
     * Becomes true once the picker returns an image. Until then save refuses, and cancelling the
     * picker closes the activity.
     */
    private var hasImg = false

    override fun initView() {
        setRootStatusBarPadding()
        val adapter = getAdapter()
        binding.apply {
            rv.adapter = adapter
            titleBar.setRightTextClick {
                save()
            }
            btnRePicker.setOnClickListener { selectPicture() }
        }
        // The prompt comes after the adapter setup, so the list is already bound when the user
        // returns from picking.
        showTip()
    }

    override fun onResume() {
        super.onResume()
        // The ad loads on every resume, including the return from the picture picker.
        loadInformationFlowAd(binding.ad)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd()
    }

    /**
     * In plain mode, drawToBitmap captures ivNor as drawn on screen, so the saved size is the
     * view's size rather than the source image's. getCroppedImage may return null, which is
     * reported as a failed crop.
     */
    private fun save() {
        if (hasImg) {
            val bitmap =
                if (showCrop) binding.ivCrop.getCroppedImage()
                else binding.ivNor.drawToBitmap()
            if (bitmap != null) {
                // The bitmap is saved only inside the storage-permission callback, on an IO
                // coroutine.
                PermissionUtils.doOnHasStoragePermission(this,
                    doOnResult = { launchIO { saveBitmap(this@CropActivity, bitmap) } })
            } else {
                showToast("裁剪失败")
                LoggerUtils.e("bitmap为空")
            }
        } else {
            showToast("请先选择图片")
        }
    }

    private fun getAdapter(): BindingRvSelectAdapter<AdapterData, ItemCropType2Binding> {
        return AdapterUtils.createBindingSelectAdapter<AdapterData, ItemCropType2Binding>().apply {
            // The header from item_crop_head acts as the "no crop" option, separate from the data
            // rows.
            setHeadView(R.layout.item_crop_head)
            // Lets the item click listener clear the header's selected state. It stays null until
            // bindHeader runs, and for good if the header is not a TextView, so the safe calls then
            // do nothing.
            var headText: TextView? = null

            bindHeader { headView ->
                headText = headView as? TextView
                headView.setOnClickListener {
                    headText?.isSelected = true
                    hideCrop()
                }
            }
            val list: List<AdapterData> = listOf(
                AdapterData(R.mipmap.crop_pic_ziyou, "自由"),
                AdapterData(R.mipmap.crop_pic_1to1, "1:1"),
                AdapterData(R.mipmap.crop_pic_2to3, "2:3"),
                AdapterData(R.mipmap.crop_pic_3to2, "3:2"),
                AdapterData(R.mipmap.crop_pic_3to4, "3:4"),
                AdapterData(R.mipmap.crop_pic_4to3, "4:3"),
                AdapterData(R.mipmap.crop_pic_9to16, "9:16"),
                AdapterData(R.mipmap.crop_pic_16to9, "16:9"),
                AdapterData(R.mipmap.icon_caijian_yuanxin, "圆"),
            )

            // Each click builds fresh CropImageOptions, so nothing from the previous choice
            // carries over. list[0] matches no branch and leaves the options at their defaults.
            // For example, tapping "3:2" (list[3]) fixes the ratio at aspectRatioX 3 to
            // aspectRatioY 2.
            setOnClickListener {
                headText?.isSelected = false
                showCrop()
                val options = CropImageOptions()
                when (it) {
                    list[1] -> {
                        options.cropShape = CropImageView.CropShape.RECTANGLE
                        options.fixAspectRatio = true
                        options.aspectRatioX = 1
                        options.aspectRatioY = 1
                    }

                    list[2] -> {
                        options.cropShape = CropImageView.CropShape.RECTANGLE
                        options.fixAspectRatio = true
                        options.aspectRatioX = 2
                        options.aspectRatioY = 3
                    }

                    list[3] -> {
                        options.cropShape = CropImageView.CropShape.RECTANGLE
                        options.fixAspectRatio = true
                        options.aspectRatioX = 3
                        options.aspectRatioY = 2
                    }

                    list[4] -> {
                        options.cropShape = CropImageView.CropShape.RECTANGLE
                        options.fixAspectRatio = true
                        options.aspectRatioX = 3
                        options.aspectRatioY = 4
                    }

                    list[5] -> {
                        options.cropShape = CropImageView.CropShape.RECTANGLE
                        options.fixAspectRatio = true
                        options.aspectRatioX = 4
                        options.aspectRatioY = 3
                    }

                    list[6] -> {
                        options.cropShape = CropImageView.CropShape.RECTANGLE
                        options.fixAspectRatio = true
                        options.aspectRatioX = 9
                        options.aspectRatioY = 16
                    }

                    list[7] -> {
                        options.cropShape = CropImageView.CropShape.RECTANGLE
                        options.fixAspectRatio = true
                        options.aspectRatioX = 16
                        options.aspectRatioY = 9
                    }

                    // The oval fixes its ratio but leaves aspectRatioX and aspectRatioY at their
                    // defaults.
                    list[8] -> {
                        options.cropShape = CropImageView.CropShape.OVAL
                        options.fixAspectRatio = true
                    }
                }
                binding.ivCrop.setImageCropOptions(options)
            }

            setNewData(list)
            setSelectItem(1)
        }
    }

    /**
     * Called from the header click, which switches save over to ivNor.
     */
    fun hideCrop() {
        showCrop = false
        binding.ivCrop.hide()
        binding.ivNor.show()
    }

    private fun showCrop() {
        showCrop = true
        binding.ivCrop.show()
        binding.ivNor.hide()
    }

    private fun showTip() {
        MessageDialog.show(
            "提示", "请选择一张图片后继续!", "选择", "退出"
        )
            .setOkButtonClickListener { _, _ ->
                selectPicture()
                false
            }.setCancelButtonClickListener { _, _ ->
                finish()
                false
            }.setCancelable(false)
    }

    /**
     * The picker opens only after MANAGE_EXTERNAL_STORAGE is granted, and it accepts a single
     * image.
     */
    private fun selectPicture() {
        PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .onGranted {
                PicSelector.Build(this)
                    .isSingleMode(true)
                    .selectType(PictureSelectorUtils.SelectType.Image)
                    .setResultListener {
                        val uri = Uri.parse(it.uriPath)
                        // Both views get the same uri, so switching modes shows the same picture
                        // without reloading it. ivCrop loads asynchronously.
                        binding.ivCrop.setImageUriAsync(uri)
                        binding.ivNor.setImageURI(uri)
                        hasImg = true
                        // A new pick always returns to the crop view, even if the header was
                        // selected before.
                        showCrop()
                    }
                    .setCancelListener { if (!hasImg) finish() }
                    .build()
            }
            .build(this)
    }
}
