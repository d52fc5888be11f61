/*
 * Hosts a photo editor that opens in one of four tool modes named in the launch intent, then shows
 * a matching tool fragment and title. The picture comes from an optional uri extra or from a
 * picker dialog, and the decoded original is kept in `bitmap`. Flows on `ImageEditModel` drive
 * redraws: each filter index change re-renders `bitmap` through GPUImage into `ivImg`, and cut-out
 * bytes are decoded into `ivKoutu`. Stickers arrive over EventBus while the activity is
 * registered, between `initView` and `onDestroy`. Saving clears sticker selection, snapshots
 * `imageLayout`, then calls `saveCopy` once storage permission is available.
 */
package com.lansadex.module_kaman.ui.edit

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.doOnPreDraw
import androidx.core.view.drawToBitmap
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.permission.PermissionUtils
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_kaman.GpuFilterUtils
import com.lansadex.module_kaman.R
import com.lansadex.module_kaman.databinding.ActivityPtuBinding
import com.lansadex.module_kaman.ui.edit.event.StickerEvent
import com.lansadex.module_kaman.ui.edit.page.KouTuFragment
import com.lansadex.module_kaman.ui.edit.page.LvJingFragment
import com.lansadex.module_kaman.ui.edit.page.TieZhiFragment
import com.lansadex.module_kaman.ui.edit.page.WenziFragment
import com.kongzue.dialogx.dialogs.MessageDialog
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageEditActivity : BaseActivity<BaseViewModel, ActivityPtuBinding>(ActivityPtuBinding::inflate) {


    private val viewModel: ImageEditModel by viewModels()
    private lateinit var gpuImage: GPUImage

    /**
     * Replaced in `initIntent` by the enum whose name is in the "mode" extra; `valueOf` throws if
     * that name matches no constant.
     */
    private var mode: PTuMode = PTuMode.LvJing
    /**
     * Unfiltered source image; every filter is applied to this copy, never to what `ivImg` shows,
     * so switching filters does not stack them.
     */
    private var bitmap: Bitmap? = null

    /**
     * Stays true until the picker returns a picture; cancelling the picker while it is true closes
     * the activity, since no image would be loaded.
     */
    private var isFirst: Boolean = true

    companion object {
        /**
         * Sends the mode as its enum name, which `initIntent` turns back with `valueOf`.
         */
        fun start(context: Context, mode: PTuMode) {
            context.goActivity(ImageEditActivity::class.java) {
                putExtra("mode", mode.name)
            }
        }

        fun start(context: Context, mode: PTuMode, uri: String) {
            context.goActivity(ImageEditActivity::class.java) {
                putExtra("mode", mode.name)
                putExtra("uri", uri)
            }
        }
    }

    override fun initView() {

        // Must stay paired with `unregister` in `onDestroy` so sticker events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this)

        setTopView(binding.titleBar)

        // The guard keeps the existing GPUImage if `initView` runs again.
        if (!::gpuImage.isInitialized) gpuImage = GPUImage(this)

        initIntent()
        initButton()

        loadFragment()

        // Only prompts when no uri was passed, or the uri could not be opened or decoded.
        if (bitmap == null) showTip()

        observe()
    }

    override fun onResume() {
        super.onResume()
        loadInformationFlowAd(binding.ad)
    }

    private fun initIntent() {
        // 查找携带的模式，然后显示相应的页面
        val modeStr = intent.getStringExtra("mode") ?: PTuMode.LvJing.name
        mode = PTuMode.valueOf(modeStr)

        // 查看是否有携带图片
        intent.getStringExtra("uri")?.let {
            // A bad uri or unreadable stream is swallowed here, which leaves `bitmap` null and
            // triggers the prompt.
            runCatching {
                val url = Uri.parse(it)
                bitmap = contentResolver.openInputStream(url)?.use { BitmapFactory.decodeStream(it) }
                viewModel.updateUri(url)
            }
        }
    }


    private fun observe() {
        lifecycleScope.launch {
            viewModel.kouTuByteArray.collectLatest {
                // A null emission clears `ivKoutu`; bytes are decoded in full, from offset 0 to
                // their length.
                binding.ivKoutu.setImageBitmap(it?.let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) })
            }
        }

        lifecycleScope.launch {
            viewModel.filterIndex.collectLatest {
                // Each new filter index re-renders from the original `bitmap`, not from the
                // picture on screen.
                updateImage()
            }
        }
    }

    private fun showTip() {
        // Not cancelable, so the user must either pick a picture or leave the activity.
        MessageDialog.show("提示", "请选择一张图片后继续!", "选择", "退出")
            .setOkButtonClickListener { _, _ ->
                selectPicture()
                false
            }
            .setCancelButtonClickListener { _, _ ->
                finish()
                false
            }.setCancelable(false)
    }

    private fun loadFragment() {
        when (mode) {
            PTuMode.KouTu -> {
                binding.titleBar.setTitle("抠图")
                supportFragmentManager.commit { replace(R.id.fragmentContainer, KouTuFragment()) }
            }

            PTuMode.TieZhi -> {
                // Only sticker mode sizes the sticker layer to the image.
                initStickerView()
                binding.titleBar.setTitle("贴纸")
                supportFragmentManager.commit { replace(R.id.fragmentContainer, TieZhiFragment()) }
            }

            PTuMode.LvJing -> {
                binding.titleBar.setTitle("滤镜")
                supportFragmentManager.commit { replace(R.id.fragmentContainer, LvJingFragment()) }
            }

            PTuMode.WenZi -> {
                binding.titleBar.setTitle("文字")
                supportFragmentManager.commit { replace(R.id.fragmentContainer, WenziFragment()) }
            }
        }
    }

    private fun initButton() {
        binding.btnRePicker.setOnClickListener {
            selectPicture()
        }

        binding.ivImg.setOnClickListener {
            binding.sticker.clearSelect()
        }

        // Selection is cleared before the snapshot so the sticker selection frame is not drawn
        // into the saved picture.
        binding.titleBar.setRightTextClick {
            binding.sticker.clearSelect()
            saveDrawingBoard(binding.imageLayout)
        }
    }

    private fun initStickerView() {
        // Match the sticker layer to the image once its size is known
        binding.imageLayout.doOnPreDraw {
            val param = binding.ivImg.layoutParams
            binding.sticker.frameLayoutParams = param
        }
    }

    private fun selectPicture() {
        PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .onGranted {
                PicSelector.Build(this)
                    .isSingleMode(true)
                    .setResultListener {
                        // The view model gets the new uri, and the picture is then decoded again
                        // into `bitmap` from the content resolver.
                        val uri = Uri.parse(it.uriPath)
                        viewModel.updateUri(uri)
                        val inputStream = contentResolver.openInputStream(uri)
                        bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
                        binding.ivImg.setImageBitmap(bitmap)
                        // Shown again through the selected filter, if any
                        updateImage()
                        isFirst = false
                    }
                    .setCancelListener {
                        if (isFirst) finish()
                    }
                    .build()
            }
            .build(this)
    }

    /**
     * Runs in `lifecycleScope`, whose default dispatcher is the main thread. Example: index -1
     * shows `bitmap` unchanged, while any other index is passed to `GpuFilterUtils.setFilter` and
     * the filtered copy is shown. Nothing happens while `bitmap` is null.
     */
    fun updateImage() {
        lifecycleScope.launch {
            bitmap?.let {
                gpuImage.setImage(it)
                if (viewModel.filterIndex.value != -1) {
                    GpuFilterUtils.setFilter(
                        viewModel.filterIndex.value,
                        gpuImage,
                    )
                    val b = gpuImage.bitmapWithFilterApplied
                    withContext(Dispatchers.Main) {
                        binding.ivImg.setImageBitmap(b)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        binding.ivImg.setImageBitmap(it)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stickerEvent(event: StickerEvent) {
        // Clearing comes before adding, so one event with both a clear flag and a sticker replaces
        // all stickers with that one.
        if (event.clear) binding.sticker.removeAllStickers()
        event.sticker?.let {
            binding.sticker.addSticker(it)
        }
    }

    private fun saveDrawingBoard(v: View) {
        // The snapshot is taken now, before the permission wait, so it matches what is on screen;
        // `drawToBitmap` throws if the view has not been laid out.
        val bitmap = v.drawToBitmap()
        lifecycleScope.launch {
            PermissionUtils.doOnHasStoragePermission(this@ImageEditActivity) {
                bitmap.saveCopy()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Pairs with `loadInformationFlowAd`, which `onResume` calls on every resume.
        destroyInformationFlowAd()
    }
}
