/*
 * Lets the user pick images, arrange them in a chosen puzzle layout and render the result into a
 * bitmap for saving. On start it sets up the puzzle view and a horizontal list of layouts, then
 * shows a dialog that can only lead to picking a picture or leaving. Each pick is stored twice: as
 * media entries, so the next pick can preselect them, and as decoded bitmaps for the puzzle view.
 * Choosing a layout changes pieceSize, which caps how many images the next pick allows. An
 * information-flow ad is loaded on each resume and destroyed with the activity.
 */
package com.lansadex.module_kaman.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lansadex.lib_base.adapter.PuzzleAdapter
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.lansadex.lib_base.utils.PuzzleUtils
import com.lansadex.lib_base.utils.permission.PermissionUtils
import com.lansadex.lib_permission.PermissionBuilder
import com.lansadex.module_kaman.databinding.ActivityPingtuBinding
import com.kongzue.dialogx.dialogs.MessageDialog
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import kotlinx.coroutines.launch

class PintuActivity : BaseActivity<BaseViewModel, ActivityPingtuBinding>(
    ActivityPingtuBinding::inflate
) {
    /**
     * Starts at 2 and then follows the clicked layout's areaCount; selectPicture uses it as the
     * picker's maximum count.
     */
    private var pieceSize = 2
    private val imgList = arrayListOf<Bitmap>()
    private val selectData = arrayListOf<MediaUtils.MediaFile>()
    /**
     * Stays true until a pick result arrives, so cancelling the picker before any image was chosen
     * closes the activity.
     */
    private var isFirst = true

    override fun initView() {
        setTopView(binding.titleBar)
        initButton()
        initPuzzle()
        initAdapter()
        showTip()
    }

    override fun onResume() {
        super.onResume()
        loadInformationFlowAd(binding.ad)
    }

    private fun showTip() {
        // The dialog is not cancelable, so the user has to choose a picture or exit.
        MessageDialog.show(
            "提示",
            "请选择一张图片后继续!",
            "选择", "退出"
        )
            .setOkButtonClickListener { dialog, _ ->
                dialog.hide()
                selectPicture()
                false
            }.setCancelButtonClickListener { _, _ ->
                finish()
                false
            }
            .setCancelable(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd()
    }

    private fun initButton() {
        binding.titleBar.setRightTextClick {
            save()
        }
        binding.btnRePicker.setOnClickListener {
            selectPicture()
        }
    }

    private fun initAdapter() {
        binding.rv.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        val adapter = PuzzleAdapter()
        binding.rv.adapter = adapter
        adapter.refreshData(PuzzleUtils.getAllPuzzleLayouts(), null)
        // If a layout has more areas than loaded images, the user gets a toast, but the images are
        // still added. For example, a 3-area layout with 2 images shows "supports 3, selected 2"
        // and then places the two.
        adapter.setOnItemClickListener { layout, _ ->
            pieceSize = layout.areaCount
            binding.puzzle.setPuzzleLayout(layout)
            if (imgList.size < pieceSize) {
                ToastUtils.showShort("该布局支持${pieceSize}个图片,当前已选${imgList.size}个图片\n可点击底部按钮选择图片")
            }
            binding.puzzle.addPieces(imgList)
        }
    }

    private fun initPuzzle() {
        binding.puzzle.setPuzzleLayout(PuzzleUtils.getPuzzleLayout(0, 0, 0))
        binding.puzzle.setTouchEnable(true)
        binding.puzzle.setLineSize(4)
        binding.puzzle.setLineColor(Color.BLACK)
        binding.puzzle.setSelectedLineColor(Color.BLACK)
        binding.puzzle.setHandleBarColor(Color.BLACK)
        binding.puzzle.setAnimateDuration(300)
        binding.puzzle.setPiecePadding(10F)
        binding.puzzle.setPieceRadian(20F)
        binding.puzzle.setNeedDrawOuterLine(false)
        binding.puzzle.setNeedDrawLine(false)
    }

    private fun save() {
        // Drops the current piece handling and redraws before the view is copied into the bitmap.
        binding.puzzle.clearHandling()
        binding.puzzle.invalidate()
        // The bitmap is sized to the view's current width and height, so the saved image matches
        // what is on screen.
        val bitmap =
            Bitmap.createBitmap(
                binding.puzzle.width,
                binding.puzzle.height,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        binding.puzzle.draw(canvas)
        saveDrawingBoard(bitmap)
    }

    private fun selectPicture() {
        PermissionBuilder(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .onGranted {
                // Previously chosen paths are preselected, and the number of images is capped by
                // the current layout's pieceSize.
                PicSelector.Build(this)
                    .maxNum(pieceSize)
                    .setSelectedData(selectData.map { it.realPath }.toMutableList())
                    .selectType(PictureSelectorUtils.SelectType.Image)
                    .setResultsListener {
                        // The media list and bitmap list are replaced as a whole, so both stay in
                        // step with the latest pick.
                        selectData.clear()
                        selectData.addAll(it)
                        imgList.clear()
                        imgList.addAll(it.map { m -> BitmapFactory.decodeFile(m.realPath) })
                        // Old pieces are cleared first so that images from an earlier pick do not
                        // remain in the layout.
                        binding.puzzle.clearPieces()
                        binding.puzzle.addPieces(imgList)
                        isFirst = false
                    }
                    .setCancelListener {
                        if (isFirst) {
                            finish()
                        }
                    }
                    .build()
            }.build(this)
    }

    private fun saveDrawingBoard(bitmap: Bitmap) {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        // saveBitmap is called from the callback passed to doOnHasStoragePermission.
        lifecycleScope.launch {
            PermissionUtils.doOnHasStoragePermission(this@PintuActivity) {
                saveBitmap(this@PintuActivity, bitmap)
            }
        }
    }
}
