/*
 * Lets the user pick one image, preview it through a two-stage GPU filter chain of bilateral
 * smoothing then brightness, tune each stage with a seek bar, and save the rendered result.
 * Tapping the preview requests storage permission and then opens a single-image picker. A picked
 * image is loaded, both stages are reset to their defaults and the placeholder is hidden. Each
 * seek bar writes straight into its filter and requests a re-render. The title bar's right action
 * captures the current render and saves it, reporting success or failure.
 */
package com.lansadex.module_kaman.ui

import android.net.Uri
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.hide
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_kaman.databinding.ActivityBeautyBinding
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import android.widget.SeekBar

class BeautyActivity :
    BaseActivity<BaseViewModel, ActivityBeautyBinding>(ActivityBeautyBinding::inflate) {

    /**
     * Holds smoothFilter before brightnessFilter, so brightness is applied to the already smoothed
     * image.
     */
    private lateinit var filterGroup: GPUImageFilterGroup

    /**
     * Stays null until an image is picked, and the save action refuses to run while it is null.
     */
    var uri :Uri? = null

    private lateinit var smoothFilter: GPUImageBilateralBlurFilter
    private lateinit var brightnessFilter: GPUImageBrightnessFilter

    override fun initView() {
        setTopView(binding.titleBar)

        binding.gpuImageView.setOnClickListener {
            PermissionBuilder(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .onGranted {
                    PicSelector.Build(this)
                        .isSingleMode(true)
                        .selectType(PictureSelectorUtils.SelectType.Image)
                        .setResultListener {
                            uri = Uri.parse(it.uriPath)
                            binding.gpuImageView.setImage(uri)
                            origin()
                            binding.tvPickPhoto.hide()
                        }
                        .build()
                }.build(this)
        }

        binding.titleBar.setRightTextClick {
            if (uri == null) {
                showToast("暂无处理的图片")
                return@setRightTextClick
            } else {
                // The render is captured here, before the IO block starts.
                val bitmap = binding.gpuImageView.capture()
                launchIO {
                    showLoading()
                    MediaUtils.saveBitmap(this@BeautyActivity, bitmap) { b, _ ->
                        if (b) {
                            showSuccess("保存成功")
                        } else showError("保存失败")
                    }
                }
            }
        }
        initFilter()
        seekBar()
    }

    /**
     * Must run before origin() or any seek bar callback, because those use the lateinit filters
     * set here.
     */
    private fun initFilter() {
        brightnessFilter = GPUImageBrightnessFilter()
        smoothFilter = GPUImageBilateralBlurFilter()
        filterGroup = GPUImageFilterGroup()
        filterGroup.addFilter(smoothFilter)
        filterGroup.addFilter(brightnessFilter)
        binding.gpuImageView.setFilter(filterGroup)
    }

    /**
     * Setting progress fires the seek bar listeners when the value changes: 10 maps to 5 × 0.10 =
     * 0.5, and 30 maps to (30 − 50) / 100 = −0.2. The explicit filter calls below cover the case
     * where progress was already at these values and no callback fires.
     */
    fun origin() {
        binding.smoothSeekBar.progress = 10
        binding.whitenSeekBar.progress = 30
        binding.tvSmoothProgress.text = "${binding.smoothSeekBar.progress}%"
        binding.tvWhitenProgress.text = "${binding.whitenSeekBar.progress}%"
        smoothFilter.setDistanceNormalizationFactor(0.5f)
        brightnessFilter.setBrightness(-0.2f)
        binding.gpuImageView.requestRender()
    }

    private fun seekBar() {
        binding.smoothSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvSmoothProgress.text = "${progress}%"
                // Example: progress 40 gives a factor of 2.0.
                val mappedValue = 5 * (progress / 100f)  // 将 0-100 映射到 0-5
                smoothFilter.setDistanceNormalizationFactor(mappedValue)
                binding.gpuImageView.requestRender()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.whitenSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvWhitenProgress.text = "${progress}%"
                // Example: 50 leaves brightness at 0, and 80 gives 0.3.
                val mappedValue = (progress - 50) / 100f  // 将 0-100 映射到 -0.5 到 0.5
                brightnessFilter.setBrightness(mappedValue)
                binding.gpuImageView.requestRender()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}
