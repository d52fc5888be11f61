/*
 * Hosts a template editor that loads a template's layer list, either from a saved draft's JSON or
 * from the folder's config.json, and passes it to TemplateEditModel.init along with the chosen
 * image paths and the edit view's measured size. It then draws the layers and background the model
 * emits onto pvsEditView. Gestures on dragRectView and results from the crop and text screens
 * become old/new layer pairs sent to OperationUtils, whose listener redraws the canvas and
 * refreshes the undo, redo and reload icons. Input arrives through companion fields that start
 * sets before launching, and onDestroy releases the shared references held by TimeLineData,
 * OperationUtils and TempOperationUtils. A category tab strip and pager let the user switch
 * templates, which clears the canvas, drag overlay and operation history before the new folder
 * loads.
 */
package com.example.module.tongkuan.ui.ver1

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import com.aijianji.lib_photoedit.entity.PvsBackgroundLayer
import com.aijianji.lib_photoedit.entity.PvsImageLayer
import com.aijianji.lib_photoedit.entity.PvsLayer
import com.aijianji.lib_photoedit.entity.PvsShapeLayer
import com.aijianji.lib_photoedit.entity.PvsTextLayer
import com.aijianji.lib_photoedit.interfaces.PvsEditViewListener
import com.aijianji.lib_photoedit.utils.RectUtils
import com.aijianji.lib_photoedit.utils.dp
import com.aijianji.lib_photoedit.utils.gone
import com.aijianji.lib_photoedit.widget.DragRectView
import com.blankj.utilcode.util.GsonUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.dialog.CommonTipsDialog
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.utils.LoggerUtils
import com.lansadex.lib_base.utils.MMKVUtils
import com.lansadex.lib_base.utils.MyStatusBarUtils
import com.lansadex.lib_base.utils.permission.PermissionUtils
import com.example.module.tongkuan.R
import com.example.module.tongkuan.adapter.TemplateBottomFragmentAdapter
import com.example.module.tongkuan.adapter.TemplateCategoryTabAdapter
import com.example.module.tongkuan.data.entity.DraftEntity
import com.example.module.tongkuan.data.entity.SecondFolder
import com.example.module.tongkuan.data.entity.TemplateInfo
import com.example.module.tongkuan.data.entity.TemplateInfoEntity
import com.example.module.tongkuan.data.entity.TimeLineData
import com.example.module.tongkuan.data.vm.TemplateEditModel
import com.example.module.tongkuan.databinding.ActivityCutTheSameTemplateBinding
import com.example.module.tongkuan.ui.widget.CropImageActivity
import com.example.module.tongkuan.ui.widget.InputTextActivity
import com.example.module.tongkuan.ui.widget.TemplateBottomItemFragment
import com.example.module.tongkuan.utils.CacheUtil
import com.example.module.tongkuan.utils.CommonFunction
import com.example.module.tongkuan.utils.OperationListener
import com.example.module.tongkuan.utils.OperationUtils
import com.example.module.tongkuan.utils.TempOperationUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CutTheSameTemplateActivity :
    BaseActivity<TemplateEditModel, ActivityCutTheSameTemplateBinding>(
        ActivityCutTheSameTemplateBinding::inflate,
        TemplateEditModel::class.java
    ) {
    /**
     * Text layer that onUpdateText replaces with an edited copy. It is set when a text layer is
     * tapped, switched to or opened for editing, and cleared when the edit box closes. The tap and
     * switch handlers set one of the two current fields and clear the other.
     */
    var currentTextLayer: PvsTextLayer? = null
    /**
     * Image layer that onCropImage replaces with a cropped copy. After each crop it points to the
     * new copy, so a second crop builds on the latest version rather than the first.
     */
    var currentCropLayer: PvsImageLayer? = null
    /**
     * Multiplier for the offset of the next copy. It starts at 1, rises by one per copy and is
     * reset to 1 by any move, scale, rotate, delete, switch or close. Back-to-back copies
     * therefore fan out: the first is shifted 40dp on each axis, the second 80dp.
     */
    var copyTimes = 1
    /**
     * Base shift per copy, from 40 through the dp extension; onClickCopy multiplies it by
     * copyTimes.
     */
    val copyDeviationDistance = 40.dp
    /**
     * Template currently on the canvas; the back-press dialog only saves a draft when this is
     * non-null.
     */
    var templateInfo: TemplateInfo? = null
    var commonTipsDialog: CommonTipsDialog? = null
    /**
     * Template parsed from the draft, kept so resetTemplate can reuse it, with its replaced image
     * paths, when the same folder is opened again instead of rereading config.json.
     */
    var draftTemplateInfo: TemplateInfo? = null
    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#FCFCFC")
        // Both directions are wired before any layer exists: the drag overlay hears canvas size
        // changes, and it holds a reference to the edit view.
        binding.pvsEditView.addCanvasSizeChangeListener(binding.dragRectView)
        binding.dragRectView.setPvsEditView(binding.pvsEditView)

        binding.pvsEditView.setCanvasBackgroundColor(Color.parseColor("#FCFCFC"))
        binding.dragRectView.setMode(6)
        // Listeners and observers are registered before any template loading starts, so
        // OperationUtils already reports to this activity when the first layers are added.
        setOnClick()
        setObserver()

        // Draft path: the template, including each layer's replaceImgPath, comes from the draft
        // JSON, and the image list is rebuilt from those paths, replacing the list given to start.
        if(isFromDraft) {
            draftData?.run {
                templateInfo = GsonUtils.fromJson(jsonData, TemplateInfo::class.java)
                templateInfo?.let {
                    // Layers whose replaceImgPath is null or empty are skipped, so uriList can be
                    // shorter than layerList.
                    uriList = mutableListOf()
                    it.layerList.forEach { layer ->
                        if(!TextUtils.isEmpty(layer.replaceImgPath)) {
                            uriList.add(layer.replaceImgPath)
                        }
                    }
                    draftTemplateInfo = templateInfo
                    // Shared timeline reference used by other code; onDestroy sets it back to
                    // null.
                    TimeLineData.pvsTimeLine = binding.pvsEditView.pvsTimeLine
                    // Posted so it runs after the view is laid out; both the timeline's view size
                    // and model.init need the measured width and height.
                    binding.pvsEditView.post {
                        binding.pvsEditView.pvsTimeLine.viewWidth = binding.pvsEditView.width
                        binding.pvsEditView.pvsTimeLine.viewHeight = binding.pvsEditView.height
                        model.init(
                            isFromDraft, it,
                            uriList,
                            binding.pvsEditView.width,
                            binding.pvsEditView.height
                        )
                    }
                }
            }
        } else {
            // A cutout value of 1 runs matting on the first image first; mattingSuccess then calls
            // resetTemplate, so the template loads only after matting finishes. With no image
            // picked, resetTemplate runs at once and asks for one.
            if (tempData?.json_data?.serverData?.cutout == 1 && uriList.isNotEmpty()) {
                model.matting(uriList[0])
            } else {
                resetTemplate(tempData?.parentFolder)
            }
        }

        // Both paths run these. loadTemplate requests the category list that fills the tabs and
        // pages initTemplate builds from the cached list.
        initTemplate()
        loadTemplate()
        // Back, and the close button through onBackPressed, asks whether to save a draft. Cancel
        // finishes without saving; confirm passes the canvas, template and any existing draft
        // entity to saveDraft. An earlier dialog is dismissed first so repeated presses do not
        // stack dialogs.
        replaceBackPressCallback("") {
            commonTipsDialog?.dismiss()
            commonTipsDialog = null
            commonTipsDialog = CommonTipsDialog(this, "是否将该工程保存到草稿箱？")
            commonTipsDialog?.setOnCancelListener {
                finish()
            }

            commonTipsDialog?.setConfirmListener {
                templateInfo?.let { temp ->
                    model.saveDraft(binding.pvsEditView, isFromDraft, temp, draftData, this)
                }
            }
            commonTipsDialog?.setCancelable(false)
            commonTipsDialog?.show()
        }
    }

    /**
     * 初始化模板数据
     */
    private fun initTemplate() {
        // Starts from the category list the observer below cached on the last successful load, so
        // tabs and pages can appear before the request returns.
        val categoryData = MMKVUtils.getList("cutTheSameCategoryData", SecondFolder::class.java)
        val commonNavigator = CommonNavigator(this)
        val categoryTab = TemplateCategoryTabAdapter(
            categoryData,
            binding.templateViewPager,
            binding.miTemplateTabView,
        )
        commonNavigator.adapter = categoryTab
        commonNavigator.isAdjustMode = false
        commonNavigator.leftPadding = 15.dp.toInt()
        commonNavigator.rightPadding = 15.dp.toInt()
        binding.miTemplateTabView.navigator = commonNavigator
        val adapter =
            TemplateBottomFragmentAdapter(categoryData, supportFragmentManager).apply {
                setTemplateChangeListeners(
                    object :
                        TemplateBottomItemFragment.TemplateChangeListener {
                        override fun onItemSelected(
                            templateInfoEntity: TemplateInfoEntity,
                            secondFolder: SecondFolder?
                        ) {
                            LoggerUtils.d(templateInfoEntity)
                            // Clearing the canvas, the drag overlay state and the operation
                            // history first keeps the old template's layers and undo steps from
                            // mixing with the new one.
                            binding.pvsEditView.resetData()
                            binding.dragRectView.clearAllStatus()
                            OperationUtils.clear()
                            resetTemplate(templateInfoEntity.parentFolder)
                        }
                    }
                )
            }
        binding.templateViewPager.apply {
            setAdapter(adapter)
            // Keeps every category page alive, counted from the cached list at setup time.
            offscreenPageLimit = categoryData.size
        }
        // Each non-empty result is cached for the next launch and pushed to both the tab adapter
        // and the page adapter; a null or empty result leaves the current tabs in place.
        model.templateCategoryData.observe(this) {
            if (!it.isNullOrEmpty()) {
                MMKVUtils.saveList("cutTheSameCategoryData", it)
                binding.tvReload.gone()
                categoryTab.setCategoryData(it)
                categoryTab.notifyDataSetChanged()

                adapter.setCategoryList(it)
                adapter.notifyDataSetChanged()
            }
        }
        model.loadRequestError.observe(this) {
            // Offer a reload when no category could be shown
            if (categoryTab.count == 0) {
                binding.tvReload.visibility = View.VISIBLE
            }
        }

        binding.tvReload.setOnClickListener {
            model.getTemplateCategoryData(this)
        }
    }

    /**
     * Loads the template in parentFolder and starts model.init with the current uriList. A null or
     * empty folder shows an error dialog that finishes the activity on confirm. When a draft's own
     * folder is reopened, the draft template is reused; otherwise config.json is parsed from the
     * folder. The file name is appended directly, so the folder string must end with a separator,
     * e.g. "/a/tpl/" gives "/a/tpl/config.json". Called at start, after matting and on every
     * template switch.
     */
    fun resetTemplate(parentFolder: String?) {
        if (parentFolder.isNullOrEmpty()) {
            MessageDialog.show(
                "提示",
                "模板素材数据异常！",
                "确定",
            ).setOkButtonClickListener { _, _ ->
                finish()
                false
            }
            return
        } else {
            templateInfo =
                if (isFromDraft && draftTemplateInfo?.parentFolder == parentFolder) {
                    draftTemplateInfo
                } else {
                    GsonUtils.fromJson(
                        CommonFunction.getFileJson(parentFolder + "config.json"),
                        TemplateInfo::class.java
                    )
                }
            LoggerUtils.e("当前的父目录：${parentFolder}")
            // When no image was chosen, the user is told to pick one, and confirming finishes the
            // activity.
            if (uriList.isEmpty()) {
                MessageDialog.show(
                    "提示",
                    "没有选择图片，请先选择！",
                    "确定",
                ).setOkButtonClickListener { _, _ ->
                    finish()
                    false
                }
            }
            TimeLineData.pvsTimeLine = binding.pvsEditView.pvsTimeLine
            templateInfo?.let {
                it.layerList.forEach { layer ->
                    LoggerUtils.d("resetTemplate: layer>" + layer.replaceImgPath)
                }
                LoggerUtils.d("resetTemplate: urilist>${uriList}")
                it.parentFolder = parentFolder
                // Same post-layout initialisation as the draft path in initView, using this
                // folder's template.
                binding.pvsEditView.post {
                    binding.pvsEditView.pvsTimeLine.viewWidth = binding.pvsEditView.width
                    binding.pvsEditView.pvsTimeLine.viewHeight = binding.pvsEditView.height
                    model.init(
                        isFromDraft, it,
                        uriList,
                        binding.pvsEditView.width,
                        binding.pvsEditView.height
                    )
                }
            }
        }
    }

    /**
     * 加载模板
     */
    private fun loadTemplate() {
        model.getTemplateCategoryData(this)
    }

    /**
     * 设置监听
     */
    private fun setOnClick() {
        // Undo and redo check the history first, so an empty direction gives a toast instead of a
        // call. The icons are refreshed in checkUnDoRedoState when OperationUtils reports
        // onDataChange.
        binding.ivUndo.setOnClickListener {
            if (!OperationUtils.hasUndoOperation()) {
                showToast("没有更多操作了")
                return@setOnClickListener
            }
            OperationUtils.undo()
        }
        binding.ivRedo.setOnClickListener {
            if (!OperationUtils.hasRedoOperation()) {
                showToast("没有更多操作了")
                return@setOnClickListener
            }
            OperationUtils.redo()
        }
        // The result of the save comes back through saveSuccessState, observed in setObserver.
        binding.ivExport.setOnClickListener {
            model.save(binding.pvsEditView)
        }
        binding.ivClose.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Receives OperationUtils callbacks; isFromTask is never read here. Add and update show the
     * drag box on the affected layer, while delete and sort hide it, and each case then redraws
     * the canvas. Null layers are ignored. Throughout this class, image layers use edit type 4,
     * text layers 5 and shape layers 3.
     */
    val operationListener = object : OperationListener {
        override fun onUpdateBackground(pvsBackgroundLayer: PvsBackgroundLayer) {
            // The background's size is fitted into the view by RectUtils.getShowRect, and the
            // canvas is resized to that rect before the layer is swapped in, matching what the
            // bgLayerData observer does on first load.
            val showRect = RectUtils.getShowRect(
                binding.pvsEditView.width,
                binding.pvsEditView.height,
                pvsBackgroundLayer.bgLayerWidth,
                pvsBackgroundLayer.bgLayerHeight
            )
            binding.pvsEditView.changeCanvasSize(showRect.width(), showRect.height())
            binding.pvsEditView.replaceBackground(pvsBackgroundLayer)
        }

        override fun onAddImageLayer(pvsImageLayer: PvsImageLayer?, isFromTask: Boolean) {
            if (pvsImageLayer != null) {
                binding.dragRectView.setEditTypeAndShow(4, pvsImageLayer)
                binding.pvsEditView.notifyCanvas()
            }
        }

        override fun onDelImageLayer(pvsImageLayer: PvsImageLayer?, isFromTask: Boolean) {
            if (pvsImageLayer != null) {
                binding.dragRectView.dismiss()
                binding.pvsEditView.notifyCanvas()
            }
        }

        override fun onUpdateImageLayer(
            pvsOldImageLayer: PvsImageLayer?,
            pvsImageLayer: PvsImageLayer?,
            isFromTask: Boolean
        ) {
            if (pvsImageLayer != null) {
                binding.dragRectView.setEditTypeAndShow(4, pvsImageLayer)
                binding.pvsEditView.notifyCanvas()
            }
        }

        override fun onAddTextLayer(pvsTextLayer: PvsTextLayer?, isFromTask: Boolean) {
            if (pvsTextLayer != null) {
                binding.dragRectView.setEditTypeAndShow(5, pvsTextLayer)
                binding.pvsEditView.notifyCanvas()
            }
        }

        override fun onDelTextLayer(pvsTextLayer: PvsTextLayer?, isFromTask: Boolean) {
            if (pvsTextLayer != null) {
                binding.dragRectView.dismiss()
                binding.pvsEditView.notifyCanvas()
            }
        }

        override fun onUpdateTextLayer(
            pvsOldLayer: PvsTextLayer?,
            pvsTextLayer: PvsTextLayer?,
            isFromTask: Boolean
        ) {
            if (pvsTextLayer != null) {
                binding.dragRectView.setEditTypeAndShow(5, pvsTextLayer)
                binding.pvsEditView.notifyCanvas()
            }
        }

        override fun onAddShapeLayer(pvsShapeLayer: PvsShapeLayer?, isFromTask: Boolean) {
            if (pvsShapeLayer != null) {
                binding.dragRectView.setEditTypeAndShow(3, pvsShapeLayer)
                binding.pvsEditView.notifyCanvas()
            }
        }

        override fun onDelShapeLayer(pvsShapeLayer: PvsShapeLayer?, isFromTask: Boolean) {
            if (pvsShapeLayer != null) {
                binding.dragRectView.dismiss()
                binding.pvsEditView.notifyCanvas()
            }
        }

        override fun onUpdateShapeLayer(
            pvsOldLayer: PvsShapeLayer?,
            pvsShapeLayer: PvsShapeLayer?,
            isFromTask: Boolean
        ) {
            if (pvsShapeLayer != null) {
                binding.dragRectView.setEditTypeAndShow(3, pvsShapeLayer)
                binding.pvsEditView.notifyCanvas()
            }
        }

        override fun onSortShapeLayer(
            oldLayerList: List<PvsLayer>,
            sortLayerList: List<PvsLayer>,
            isFromTask: Boolean
        ) {
            // Reordering hides the drag box whatever the layer types are, then redraws.
            binding.dragRectView.dismiss()
            binding.pvsEditView.notifyCanvas()
        }

        override fun onDataChange() {
            // Called after any history change; keeps the undo, redo and reload icons in step.
            checkUnDoRedoState()
        }

    }

    /**
     * 观察者
     */
    private fun setObserver() {
        // Both listeners are held outside the activity; onDestroy releases them.
        OperationUtils.operationListener = operationListener
        TempOperationUtils.setTempOperationListener(tempOperationListener)
        // Each layer the model emits is appended on top, at an index equal to the current layer
        // count, through OperationUtils like a user action. For example, with three layers on the
        // timeline the new one goes to index 3. Type 2 is cast to text, 1 to image and 4 to shape;
        // any other type is dropped.
        model.normalLayerData.observe(this) {
            val pvsTimeLine = binding.pvsEditView.pvsTimeLine
            val layerIndex: Int = pvsTimeLine.layerList.size
            if (it.type() == 2) {
                OperationUtils.addTextLayer(layerIndex, it as PvsTextLayer)
            } else if (it.type() == 1) {
                OperationUtils.addImageLayer(layerIndex, it as PvsImageLayer)
            } else if (it.type() == 4) {
                OperationUtils.addShapeLayer(layerIndex, it as PvsShapeLayer)
            }
        }
        model.saveSuccessState.observe(this) {
            // moveImageToPublic's result alone decides which toast is shown for the saved image
            // the model posted.
            if(CacheUtil.moveImageToPublic(this,it)) {
                showToast("保存成功")
            }else {
                showToast("保存失败")
            }
        }
        model.initLayerListData.observe(this) {
            // Initial layers go straight to the view, bypassing OperationUtils.
            binding.pvsEditView.addLayer(it)
        }
        model.bgLayerData.observe(this) {
            // The canvas takes the background's size fitted to the view before the view is
            // initialised with it.
            val showRect = RectUtils.getShowRect(
                binding.pvsEditView.width,
                binding.pvsEditView.height,
                it.bgLayerWidth,
                it.bgLayerHeight
            )
            binding.pvsEditView.changeCanvasSize(showRect.width(), showRect.height())
            binding.pvsEditView.init(it)

        }

        binding.dragRectView.setOnDragGestureListener(object :
            DragRectView.OnDragGestureListener {
            // Live gesture updates change the layer in place and redraw. History is written only
            // by the matching End callback, with the old and new layer.
            override fun onScaleAndRotate(
                pvsLayer: PvsLayer?,
                realRect: RectF,
                mScale: Float,
                rotateAngle: Float
            ) {
                copyTimes = 1
                pvsLayer?.setPos(realRect)
                pvsLayer?.scaleX = mScale
                pvsLayer?.scaleY = mScale
                pvsLayer?.rotation = rotateAngle
                binding.pvsEditView.notifyCanvas()
            }

            override fun onTranslation(pvsLayer: PvsLayer?, realRect: RectF) {
                pvsLayer?.setPos(realRect)
                copyTimes = 1
                binding.pvsEditView.notifyCanvas()
            }

            // The finished gesture is recorded only when the old and new layers are the same type;
            // a mismatched pair is not recorded. realRect, scale and angle are not read here.
            override fun onScaleAndRotateEnd(
                pvsOldLayer: PvsLayer?,
                pvsLayer: PvsLayer?,
                realRect: RectF,
                mScale: Float,
                rotateAngle: Float
            ) {
                if (pvsLayer is PvsImageLayer) {
                    if (pvsOldLayer is PvsImageLayer) {
                        OperationUtils.updateImageLayer(pvsOldLayer, pvsLayer)
                    }
                } else if (pvsLayer is PvsTextLayer) {
                    if (pvsOldLayer is PvsTextLayer) {
                        OperationUtils.updateTextLayer(pvsOldLayer, pvsLayer)
                    }
                } else if (pvsLayer is PvsShapeLayer) {
                    if (pvsOldLayer is PvsShapeLayer) {
                        OperationUtils.updateShapeLayer(pvsOldLayer, pvsLayer)
                    }
                }
            }

            override fun onTranslationEnd(
                pvsOldLayer: PvsLayer?,
                pvsLayer: PvsLayer?,
                realRect: RectF
            ) {
                if (pvsLayer is PvsImageLayer) {
                    if (pvsOldLayer is PvsImageLayer) {
                        OperationUtils.updateImageLayer(pvsOldLayer, pvsLayer)
                    }
                } else if (pvsLayer is PvsTextLayer) {
                    if (pvsOldLayer is PvsTextLayer) {
                        OperationUtils.updateTextLayer(pvsOldLayer, pvsLayer)
                    }
                } else if (pvsLayer is PvsShapeLayer) {
                    if (pvsOldLayer is PvsShapeLayer) {
                        OperationUtils.updateShapeLayer(pvsOldLayer, pvsLayer)
                    }
                }
            }

            // The layer's index is looked up by objectId in TimeLineData, so OperationUtils
            // receives its position along with the layer.
            override fun onClickDelete(pvsLayer: PvsLayer?) {
                copyTimes = 1
                if (pvsLayer is PvsImageLayer) {
                    val layerIndex: Int =
                        TimeLineData.findOldLayerIndex(pvsLayer.objectId)
                    OperationUtils.deleteImageLayer(layerIndex, pvsLayer)
                } else if (pvsLayer is PvsTextLayer) {
                    val layerIndex: Int =
                        TimeLineData.findOldLayerIndex(pvsLayer.objectId)
                    OperationUtils.deleteTextLayer(layerIndex, pvsLayer)
                } else if (pvsLayer is PvsShapeLayer) {
                    val layerIndex: Int =
                        TimeLineData.findOldLayerIndex(pvsLayer.objectId)
                    OperationUtils.deleteShapeLayer(layerIndex, pvsLayer)
                }
            }

            // Appends a copy on top with a fresh objectId taken from the clock. pos and matrix are
            // shifted by the same copyTimes × copyDeviationDistance, so the drawn position and the
            // stored rect stay in step. A null layer does nothing, and a copy of any other layer
            // type is offset but not added.
            override fun onClickCopy(pvsLayer: PvsLayer?) {
                val pvsTimeLine = binding.pvsEditView.pvsTimeLine
                val layerIndex: Int = pvsTimeLine.layerList.size
                val copy = pvsLayer?.copy()
                val postDistanceX: Float = copyTimes * copyDeviationDistance
                val postDistanceY: Float = copyTimes * copyDeviationDistance
                copy?.let {
                    copy.objectId = System.currentTimeMillis()
                    copy.pos.offset(postDistanceX, postDistanceY)
                    copy.matrix.postTranslate(postDistanceX, postDistanceY)
                    copyTimes++
                    if (copy is PvsTextLayer) {
                        OperationUtils.addTextLayer(layerIndex, copy)
                    } else if (copy is PvsImageLayer) {
                        OperationUtils.addImageLayer(layerIndex, copy)
                    } else if (copy is PvsShapeLayer) {
                        OperationUtils.addShapeLayer(layerIndex, copy)
                    }
                }
            }

            override fun onClickEdit(pvsLayer: PvsLayer?) {
                if (pvsLayer is PvsTextLayer) {
                }
            }

            override fun onClickCloseEditStatus() {
                // Closing the edit box forgets both targets, so later crop or text results are
                // ignored until another layer is chosen.
                copyTimes = 1
                currentTextLayer = null
                currentCropLayer = null
            }

            override fun onSwitchLayer(pvsLayer: PvsLayer?) {
                // Switching the selection points the matching current field at the layer and
                // clears the other; shape layers leave both unchanged.
                copyTimes = 1
                pvsLayer?.let {
                    if (it.type() == 2) {
                        currentTextLayer = it as PvsTextLayer
                        currentCropLayer = null
                    } else if (it.type() == 1) {
                        currentCropLayer = it as PvsImageLayer
                        currentTextLayer = null
                    }
                }

            }

        })
        binding.dragRectView.setOnCutSameActionCallback(object :
            DragRectView.CutSameActionCallback {
            // Replace asks for storage permission before opening CropImageActivity; crop opens it
            // directly. Both pass the layer's uri and original size, and onCropImage below applies
            // the result to currentCropLayer. For a non-image layer, currentCropLayer keeps its
            // previous value while the crop screen still opens.
            override fun onClickReplaceImage(pvsLayer: PvsLayer?) {
                pvsLayer?.let {
                    if (it is PvsImageLayer) {
                        currentCropLayer = it
                    }
                    PermissionUtils.doOnHasStoragePermission(this@CutTheSameTemplateActivity) {
                        CropImageActivity.start(
                            this@CutTheSameTemplateActivity,
                            it.uri,
                            it.originWidth,
                            it.originHeight,
                            null
                        )
                    }
                }
            }

            override fun onClickCropImage(pvsLayer: PvsLayer?) {
                pvsLayer?.let {
                    if (it is PvsImageLayer) {
                        currentCropLayer = it
                    }
                    CropImageActivity.start(
                        this@CutTheSameTemplateActivity,
                        it.uri,
                        it.originWidth,
                        it.originHeight,
                        null
                    )
                }
            }

            // Only text layers open the input screen, prefilled with the current text;
            // onUpdateText below applies the result to currentTextLayer.
            override fun onClickEditText(pvsLayer: PvsLayer?) {
                pvsLayer?.let {
                    if (it is PvsTextLayer) {
                        currentTextLayer = it
                        InputTextActivity.start(this@CutTheSameTemplateActivity, it.text)
                    }
                }
            }

        })
        binding.pvsEditView.setPvsEditViewListener(object : PvsEditViewListener {
            // Canvas taps select text or image layers and show the drag box; other types are
            // ignored here.
            override fun onClickLayer(pvsLayer: PvsLayer) {
                if (pvsLayer.type() == 2) {
                    currentTextLayer = pvsLayer as PvsTextLayer
                    currentCropLayer = null
                    binding.dragRectView.setEditTypeAndShow(5, pvsLayer)
                } else if (pvsLayer.type() == 1) {
                    currentCropLayer = pvsLayer as PvsImageLayer
                    currentTextLayer = null
                    binding.dragRectView.setEditTypeAndShow(4, pvsLayer)
                }
            }
        })
        // Runs when matting ends. A non-empty path replaces the first chosen image and an empty
        // one keeps the original; either way, the template then loads.
        model.mattingSuccess.observe(this) {
            if (it.isNotEmpty()) {
                uriList[0] = it
            }
            resetTemplate(tempData?.parentFolder)
        }
    }

    /**
     * Applies results from the crop and text screens. Each handler copies the current layer,
     * changes the copy, records old→new through OperationUtils and makes the copy current. Nothing
     * happens when no layer is current.
     */
    private val tempOperationListener = object : TempOperationUtils.TempOperationListener {
        override fun onCropImage(originUri: String, cropUri: String, cropBitmap: Bitmap) {
            currentCropLayer?.apply {
                // originUri is not read; the new bitmap and uri go onto a copy so the old layer
                // stays intact for undo.
                val copy = this.copy() as PvsImageLayer
                copy.bitmap = cropBitmap
                copy.uri = cropUri
                OperationUtils.updateImageLayer(this, copy)
                currentCropLayer = copy
            }

        }

        override fun onUpdateText(text: String) {
            currentTextLayer?.apply {
                val copy = this.copy() as PvsTextLayer
                copy.text = text
                // The model adjusts the copy for its new text from the view and canvas sizes
                // before the update is recorded.
                model.updateTextLayerByFont(
                    copy,
                    binding.pvsEditView.width,
                    binding.pvsEditView.height,
                    binding.pvsEditView.pvsTimeLine.canvasWidth,
                    binding.pvsEditView.pvsTimeLine.canvasHeight,
                )
                OperationUtils.updateTextLayer(this, copy)
                currentTextLayer = copy
            }

        }
    }

    /**
     * Each icon reflects whether history exists in its direction. The reload button is enabled
     * only while any undo or redo is available.
     */
    private fun checkUnDoRedoState() {
        if (OperationUtils.hasRedoOperation()) {
            binding.ivRedo.setImageResource(R.mipmap.icon_next_nor_02)
        } else {
            binding.ivRedo.setImageResource(R.mipmap.module_template_icon_next_nor_01)
        }
        if (OperationUtils.hasUndoOperation()) {
            binding.ivUndo.setImageResource(R.mipmap.icon_last_sel_02)
        } else {
            binding.ivUndo.setImageResource(R.mipmap.module_template_icon_last_sel_01)
        }
        if (OperationUtils.hasUndoOperation() || OperationUtils.hasRedoOperation()) {
            binding.ivReload.setImageResource(R.mipmap.icon_refresh_02)
            binding.ivReload.isEnabled = true
        } else {
            binding.ivReload.setImageResource(R.mipmap.module_template_icon_refresh_01)
            binding.ivReload.isEnabled = false
        }
    }

    override fun onDestroy() {
        // Releases the shared references so the helpers stop pointing at this activity and its
        // view. The companion fields set by start are left as they are.
        super.onDestroy()
        commonTipsDialog?.dismiss()
        commonTipsDialog = null
        TimeLineData.pvsTimeLine = null
        OperationUtils.operationListener = null
        TempOperationUtils.destroy()
    }

    /**
     * start must fill these before launching, since initView reads them. They are static, so they
     * keep their values until the next start call. isFromDraft is true exactly when a draft is
     * passed.
     */
    companion object {
        private var tempData: TemplateInfoEntity? = null
        private var isFromDraft = false
        private var draftData:DraftEntity? = null
        private var uriList = mutableListOf<String>()
        fun start(context: Context?, data: TemplateInfoEntity?,list: List<String>, draft:DraftEntity? = null) {
            tempData = data
            // A mutable copy, because matting replaces index 0 and the draft path rebuilds the
            // list.
            uriList = list.toMutableList()
            draftData = draft
            isFromDraft = draft != null
            context?.goActivity(CutTheSameTemplateActivity::class.java)
        }
    }
}
