/*
 * Runs the template editor where a chosen template becomes layers on a PvsEditView canvas that the
 * user can move, copy, delete, crop or retype, then save or keep as a draft. start() puts its
 * input in static fields before launch: either a template with picked image uris, or a draft whose
 * JSON holds a whole TemplateInfo. resetTemplate loads the template config, optionally swaps in
 * cut-out images, and calls model.init after layout. The model's LiveData then sends back the
 * background, the layer list and added layers. DragRectView gesture callbacks route edits through
 * OperationUtils, and the static hooks on TimeLineData, OperationUtils and TempOperationUtils are
 * cleared in onDestroy.
 */
package com.example.module.tongkuan.ui.ver2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import com.aijianji.lib_photoedit.entity.PvsImageLayer
import com.aijianji.lib_photoedit.entity.PvsLayer
import com.aijianji.lib_photoedit.entity.PvsShapeLayer
import com.aijianji.lib_photoedit.entity.PvsTextLayer
import com.aijianji.lib_photoedit.interfaces.PvsEditViewListener
import com.aijianji.lib_photoedit.utils.getDp
import com.aijianji.lib_photoedit.utils.gone
import com.aijianji.lib_photoedit.utils.RectUtils
import com.aijianji.lib_photoedit.widget.DragRectView
import com.blankj.utilcode.util.GsonUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.dialog.CommonTipsDialog
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.utils.LoggerUtils
import com.lansadex.lib_base.utils.MMKVUtils
import com.lansadex.lib_base.utils.permission.PermissionUtils
import com.example.module.tongkuan.adapter.TemplateBottomFragmentAdapter
import com.example.module.tongkuan.adapter.TemplateCategoryTabAdapter
import com.example.module.tongkuan.data.entity.DraftEntity
import com.example.module.tongkuan.data.entity.SecondFolder
import com.example.module.tongkuan.data.entity.TemplateInfo
import com.example.module.tongkuan.data.entity.TemplateInfoEntity
import com.example.module.tongkuan.data.entity.TimeLineData
import com.example.module.tongkuan.data.vm.KouTuViewModel
import com.example.module.tongkuan.data.vm.TemplateEditModel
import com.example.module.tongkuan.databinding.ActivityCutTheSameTemplate2Binding
import com.example.module.tongkuan.ui.widget.CropImageActivity
import com.example.module.tongkuan.ui.widget.InputTextActivity
import com.example.module.tongkuan.ui.widget.TemplateBottomItemFragment
import com.example.module.tongkuan.utils.CacheUtil
import com.example.module.tongkuan.utils.CommonFunction
import com.example.module.tongkuan.utils.EditViewOperationListener
import com.example.module.tongkuan.utils.OperationUtils
import com.example.module.tongkuan.utils.TempOperationUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 同款界面
 */
class CutTheSameTemplateActivity2 : BaseActivity<TemplateEditModel, ActivityCutTheSameTemplate2Binding>(ActivityCutTheSameTemplate2Binding::inflate, TemplateEditModel::class.java) {

    /**
     * Static hand-off between start() and the new instance; the values live on after the activity
     * closes until the next start() overwrites them.
     */
    companion object {

        private var tempData: TemplateInfoEntity? = null
        internal var isFromDraft: Boolean = false
        private var draftData: DraftEntity? = null
        internal var uriList: MutableList<String> = mutableListOf()
        /**
         * Must run before the activity is created, since initView reads these fields. isFromDraft
         * follows from draft being non-null, and the list is copied into a mutable list because
         * uriList[0] is later overwritten after matting.
         */
        fun start(context: Context?, data: TemplateInfoEntity?, list: List<String>, draft: DraftEntity? = null) {
            tempData = data
            uriList = list.toMutableList()
            draftData = draft
            isFromDraft = draft != null
            context?.goActivity(CutTheSameTemplateActivity2::class.java)
        }
    }

    /**
     * Kept so a second back press can dismiss the earlier dialog before making a new one, and so
     * onDestroy can dismiss it.
     */
    var commonTipsDialog: CommonTipsDialog? = null

    /**
     * The layer that a pending crop or text result from another activity applies to. It is set on
     * selection and replaced by the edited copy in tempOperationListener, so repeated edits chain
     * onto the newest layer object.
     */
    var currentCropLayer: PvsImageLayer? = null
    var currentTextLayer: PvsTextLayer? = null
    private var templateInfo: TemplateInfo? = null
    /**
     * resetTemplate reuses this instead of re-reading config.json when the picked template has the
     * same parentFolder as the draft, so the draft's edited layers are kept.
     */
    private var draftTemplateInfo: TemplateInfo? = null //草稿的模板信息
    /**
     * Cut-out results cached after the first kouTu call; resetTemplate reuses them only while
     * their count equals uriList's count.
     */
    internal var kouTuUriList: List<String>? = null
    private var kouTuViewModel = KouTuViewModel()
    /**
     * copyTimes multiplies this offset: the first copy in a row is shifted 40dp right and down,
     * the next 80dp, and so on.
     */
    val copyDeviationDistance = getDp(40) //每次复制的偏移值
    /**
     * Reset to 1 by any move, scale, delete, layer switch or closed edit state, so only copies
     * made back to back cascade.
     */
    var copyTimes = 1 //用来界面叠加的次数

    override fun initView() {
        setTopView(binding.topBar)
        // Lets the drag frame follow canvas size changes and reach the edit view it overlays.
        binding.pvsEditView.addCanvasSizeChangeListener(binding.dragRectView)
        binding.dragRectView.setPvsEditView(binding.pvsEditView)
        //设置画布的背景色
        binding.pvsEditView.setCanvasBackgroundColor(Color.parseColor("#FCFCFC"))
        //设置图层选中框的模式
        binding.dragRectView.setMode(6)

        // Listeners and observers are registered before any template loads, so the layers emitted
        // by model.init are not missed.
        setOnClick()

        setObserver()
        // Draft path: the template comes from the stored JSON, and uriList is rebuilt from each
        // layer's non-empty replaceImgPath in layer order. Layers without a replacement image add
        // nothing.
        if (isFromDraft) {
            val draftInfo = draftData
            if (draftInfo != null) {
                templateInfo = GsonUtils.fromJson(draftInfo.jsonData, TemplateInfo::class.java)
                templateInfo?.let { info ->
                    uriList = mutableListOf<String>().apply {
                        info.layerList.forEach {
                            if (!TextUtils.isEmpty(it.replaceImgPath)) {
                                add(it.replaceImgPath)
                            }
                        }
                    }

                    //当前模板的json
                    draftTemplateInfo = templateInfo
                    //在编辑画布的时候一定把时间轴对象关联上
                    TimeLineData.pvsTimeLine = binding.pvsEditView.pvsTimeLine
                    // post defers until the edit view is laid out, so its width and height are
                    // set. The timeline gets those sizes before model.init uses them.
                    binding.pvsEditView.post {
                        binding.pvsEditView.pvsTimeLine.viewWidth = binding.pvsEditView.width
                        binding.pvsEditView.pvsTimeLine.viewHeight = binding.pvsEditView.height
                        model.init(isFromDraft, info, uriList, binding.pvsEditView.width, binding.pvsEditView.height)
                    }
                }
            }
        } else {
            // New-template path: the server cutout flag decides in resetTemplate whether images go
            // through kouTu first.
            val cutOut = tempData?.json_data?.serverData?.cutout
            resetTemplate(cutOut, tempData?.parentFolder)
        }

        // Tabs are first built from the cached category list, then loadTemplate requests fresh
        // data, which arrives through templateCategoryData.
        initTemplate()

        loadTemplate()

        // Every back press shows a fresh dialog that cannot be dismissed by tapping outside.
        // Cancel finishes the activity, and confirm saves a draft only when templateInfo is
        // non-null.
        replaceBackPressCallback("") {
            commonTipsDialog?.dismiss()
            commonTipsDialog = null
            commonTipsDialog = CommonTipsDialog(this, "是否将该工程保存到草稿箱？")
            commonTipsDialog?.setOnCancelListener {
                finish()
            }

            commonTipsDialog?.setConfirmListener {
                templateInfo?.let {
                    model.saveDraft(binding.pvsEditView, isFromDraft, it, draftData, this)
                }
            }
            commonTipsDialog?.setCancelable(false)
            commonTipsDialog?.show()

        }
    }

    /**
     * 创建模板的滚动一级列表和二级列表
     */
    private fun initTemplate() {

        // Category list saved under this key by the observer below after a successful request; it
        // seeds both adapters before the network result comes in.
        val firstFolderList = MMKVUtils.getList("cutTheSameCategoryData", SecondFolder::class.java)


        //模板的分类导航tab
        val commonNavigator = CommonNavigator(this)
        //设置模板的数据
        val templateCategoryAdapter = TemplateCategoryTabAdapter(
                firstFolderList,
                binding.templateViewPager,
                binding.miTemplateTabView
        )
        commonNavigator.adapter = templateCategoryAdapter
        commonNavigator.isAdjustMode = false

        // getDp returns a float, so toInt truncates the padding to whole pixels.
        commonNavigator.leftPadding = getDp(15).toInt()
        commonNavigator.rightPadding = getDp(15).toInt()
        binding.miTemplateTabView.navigator = commonNavigator

        //分类列表
        val adapter = TemplateBottomFragmentAdapter(firstFolderList, supportFragmentManager)

        // Picking another template first clears the canvas data, the drag frame state and
        // OperationUtils. Then it rebuilds from the new entity's cutout flag and folder, keeping
        // the current uriList and cached cut-outs.
        adapter.setTemplateChangeListeners(object : TemplateBottomItemFragment.TemplateChangeListener {
            override fun onItemSelected(templateInfoEntity: TemplateInfoEntity, secondFolder: SecondFolder?) {
                LoggerUtils.d(templateInfoEntity)
                binding.pvsEditView.resetData()
                binding.dragRectView.clearAllStatus()
                OperationUtils.clear()
                resetTemplate(templateInfoEntity.json_data?.serverData?.cutout, templateInfoEntity.parentFolder)
            }
        })

        binding.templateViewPager.adapter = adapter
        // The limit equals the cached category count, so every page from that list stays alive
        // while paging.
        binding.templateViewPager.offscreenPageLimit = firstFolderList.size

        // Only a non-empty result is used: it is cached for the next launch, hides the reload
        // button and is pushed into both adapters. A null or empty list leaves the current tabs as
        // they are.
        model.templateCategoryData.observe(this) {
            if (!it.isNullOrEmpty()) {
                MMKVUtils.saveList("cutTheSameCategoryData", it)
                binding.tvReload.gone()
                templateCategoryAdapter.setCategoryData(it)
                templateCategoryAdapter.notifyDataSetChanged()
                adapter.setCategoryList(it)
                adapter.notifyDataSetChanged()
            }
        }

        //请求失败且没有分类数据时显示重新加载
        model.loadRequestError.observe(this) {
            // The reload button appears only when the tab adapter has no categories; a failure
            // with cached tabs shows nothing.
            if (templateCategoryAdapter.count == 0) {
                binding.tvReload.visibility = View.VISIBLE
            }
        }

        binding.tvReload.setOnClickListener {
            model.getTemplateCategoryData(this)
        }
    }

    /**
     * 根据模板的信息来重置页面
     */
    fun resetTemplate(cutOut: Int?, parentFolder: String?) {
        // An empty or null folder shows an error dialog that finishes the activity. Otherwise the
        // config path is made by plain concatenation, so parentFolder is expected to end with a
        // separator.
        if (!parentFolder.isNullOrEmpty()) {
            templateInfo =
                    if (isFromDraft && draftTemplateInfo?.parentFolder == parentFolder) {
                        draftTemplateInfo
                    } else {
                        GsonUtils.fromJson(CommonFunction.getFileJson("${parentFolder}config.json"), TemplateInfo::class.java)
                    }
            LoggerUtils.e("当前的父目录：$parentFolder")
            // The warning only ends the activity once OK is tapped; the code below still runs
            // meanwhile.
            if (uriList.isEmpty()) {
                MessageDialog.show("提示", "没有选择图片，请先选择！", "确定").setOkButtonClickListener { _, _ ->
                    finish()
                    false
                }
            }
            //在编辑画布的时候一定把时间轴对象关联上
            TimeLineData.pvsTimeLine = binding.pvsEditView.pvsTimeLine
            templateInfo?.let { info ->
                info.layerList.forEach {
                    LoggerUtils.d("resetTemplate: layer>${it.replaceImgPath}")
                }
                LoggerUtils.d("resetTemplate: urilist>$uriList")
                // Stamping the folder here means a draft saved from this info carries the value
                // that the draftTemplateInfo comparison checks.
                info.parentFolder = parentFolder
                binding.pvsEditView.post {
                    binding.pvsEditView.pvsTimeLine.viewWidth = binding.pvsEditView.width
                    binding.pvsEditView.pvsTimeLine.viewHeight = binding.pvsEditView.height
                    // With cutOut 1, cached cut-outs are used when counts match, for example 3
                    // picks and 3 cached. A count mismatch falls back to the originals. With no
                    // cache, kouTu runs once behind a loading view and its result is cached. A
                    // null or any other flag uses the originals directly.
                    if (cutOut == 1) {
                        if (kouTuUriList != null) {
                            if (kouTuUriList!!.size == uriList.size) {
                                model.init(isFromDraft, info, kouTuUriList!!, binding.pvsEditView.width, binding.pvsEditView.height)
                            } else {//大小不匹配
                                model.init(isFromDraft, info, uriList, binding.pvsEditView.width, binding.pvsEditView.height)
                            }
                        } else {
                            showLoading()
                            kouTuViewModel.kouTu(this, uriList) { uris ->
                                kouTuUriList = uris
                                model.init(isFromDraft, info, uris, binding.pvsEditView.width, binding.pvsEditView.height)
                            }
                        }
                    } else {
                        model.init(isFromDraft, info, uriList, binding.pvsEditView.width, binding.pvsEditView.height)
                    }
                }
            }
        } else {
            MessageDialog.show("提示", "模板素材数据异常！", "确定").setOkButtonClickListener { _, _ ->
                finish()
                false
            }
        }
    }

    /**
     * Result arrives via templateCategoryData; failure via loadRequestError, which may show the
     * reload button.
     */
    private fun loadTemplate() {
        model.getTemplateCategoryData(this)
    }

    private fun setOnClick() {
        // Saves the current canvas; the outcome comes back through saveSuccessState.
        binding.topBar.setRightTextClick {
            model.save(binding.pvsEditView)
        }
    }

    private fun setObserver() {

        // Static hooks receive results from the crop and text activities and carry out
        // OperationUtils operations on these views; onDestroy clears them.
        TempOperationUtils.tempOperationListener = tempOperationListener
        OperationUtils.operationListener = EditViewOperationListener(binding.pvsEditView, binding.dragRectView)
        //每个添加的图层
        model.normalLayerData.observe(this) {
            // Using the current layer count as the index appends each new layer after the existing
            // ones.
            val currentSize = binding.pvsEditView.pvsTimeLine.layerList.size
            // Types 1, 2 and 4 are cast to image, text and shape layers; any other type is
            // dropped.
            when (it.type()) {
                1 -> {
                    OperationUtils.addImageLayer(currentSize, it as PvsImageLayer)
                }

                2 -> {
                    OperationUtils.addTextLayer(currentSize, it as PvsTextLayer)
                }

                4 -> {
                    OperationUtils.addShapeLayer(currentSize, it as PvsShapeLayer)
                }
            }

        }

        model.saveSuccessState.observe(this) {
            // Success is reported only if the saved image can be moved to public storage.
            if (CacheUtil.moveImageToPublic(this, it)) {
                showToast("保存成功")
            } else showToast("保存失败")
        }
        //初始化图层列表
        model.initLayerListData.observe(this) { list ->
            binding.pvsEditView.addLayer(list)
        }
        //设置背景
        model.bgLayerData.observe(this) { backgroundLayer ->
            val showRect = RectUtils.getShowRect(
                    binding.pvsEditView.width,
                    binding.pvsEditView.height,
                    backgroundLayer.bgLayerWidth, backgroundLayer.bgLayerHeight)
            // The canvas is resized to the background's fitted rectangle before init, so the
            // background is laid out at the final canvas size.
            binding.pvsEditView.changeCanvasSize(showRect.width(), showRect.height())
            binding.pvsEditView.init(backgroundLayer)
        }

        binding.dragRectView.setOnDragGestureListener(object : DragRectView.OnDragGestureListener {
            // Live gestures change the layer directly and redraw without going through
            // OperationUtils; the matching End callbacks record the old and new layer.
            override fun onScaleAndRotate(pvsLayer: PvsLayer?, realRect: RectF, mScale: Float, rotateAngle: Float) {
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

            // Recorded only when old and new layers are the same kind; a null or mismatched pair
            // records nothing.
            override fun onScaleAndRotateEnd(pvsOldLayer: PvsLayer?, pvsLayer: PvsLayer?, realRect: RectF, mScale: Float, rotateAngle: Float) {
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

            override fun onTranslationEnd(pvsOldLayer: PvsLayer?, pvsLayer: PvsLayer?, realRect: RectF) {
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

            // The layer's current timeline index, found by objectId, is passed along with it to
            // the delete operation.
            override fun onClickDelete(pvsLayer: PvsLayer?) {
                //删除一个图层
                copyTimes = 1
                when (pvsLayer) {
                    is PvsImageLayer -> {
                        val oldLayerIndex = TimeLineData.findOldLayerIndex(pvsLayer.objectId)
                        OperationUtils.deleteImageLayer(
                                oldLayerIndex,
                                pvsLayer
                        )
                    }

                    is PvsTextLayer -> {
                        val oldLayerIndex = TimeLineData.findOldLayerIndex(pvsLayer.objectId)
                        OperationUtils.deleteTextLayer(
                                oldLayerIndex,
                                pvsLayer
                        )
                    }

                    is PvsShapeLayer -> {
                        val oldLayerIndex = TimeLineData.findOldLayerIndex(pvsLayer.objectId)
                        OperationUtils.deleteShapeLayer(
                                oldLayerIndex,
                                pvsLayer
                        )

                    }
                }
            }

            // The copy gets a millisecond timestamp as objectId and is shifted in both pos and
            // matrix, so its frame and drawing match. For example, copyTimes 2 gives an 80dp
            // shift. It is appended at the current layer count, and a null layer does nothing.
            override fun onClickCopy(pvsLayer: PvsLayer?) {//复制一个图层
                val currentSize = binding.pvsEditView.pvsTimeLine.layerList.size
                val copyLayer = pvsLayer?.copy()
                //per为移动的偏移值
                val per = copyTimes * copyDeviationDistance
                if (copyLayer != null) {
                    copyLayer.objectId = System.currentTimeMillis()
                    copyLayer.pos.offset(per, per)
                    copyLayer.matrix.postTranslate(per, per)
                    copyTimes++
                    when (copyLayer) {
                        is PvsTextLayer -> {
                            OperationUtils.addTextLayer(currentSize, copyLayer)
                        }

                        is PvsImageLayer -> {
                            OperationUtils.addImageLayer(currentSize, copyLayer)
                        }

                        is PvsShapeLayer -> {
                            OperationUtils.addShapeLayer(currentSize, copyLayer)
                        }
                    }
                }
            }

            override fun onClickEdit(pvsLayer: PvsLayer?) {//编辑一个图层
            }

            override fun onClickCloseEditStatus() {//关闭编辑的状态

                copyTimes = 1
                currentTextLayer = null
                currentCropLayer = null
            }

            // Only text and image layers update the current pointers; choosing a shape layer keeps
            // the previous ones.
            override fun onSwitchLayer(pvsLayer: PvsLayer?) {//切换选中的图层
                copyTimes = 1
                if (pvsLayer != null) {
                    when (pvsLayer.type()) {
                        2 -> {
                            currentTextLayer = pvsLayer as PvsTextLayer
                            currentCropLayer = null
                        }

                        1 -> {
                            currentCropLayer = pvsLayer as PvsImageLayer
                            currentTextLayer = null
                        }
                    }
                }

            }
        })

        // Replacing needs storage permission before the crop screen opens, while cropping does
        // not. In both, currentCropLayer changes only for image layers, but the crop screen opens
        // for any layer kind.
        binding.dragRectView.setOnCutSameActionCallback(object : DragRectView.CutSameActionCallback {
            override fun onClickReplaceImage(pvsLayer: PvsLayer?) {
                if (pvsLayer != null) {
                    if (pvsLayer is PvsImageLayer) {
                        currentCropLayer = pvsLayer
                    }
                    PermissionUtils.doOnHasStoragePermission(this@CutTheSameTemplateActivity2) {
                        CropImageActivity.start(this@CutTheSameTemplateActivity2,
                                pvsLayer.uri,
                                pvsLayer.originWidth,
                                pvsLayer.originHeight,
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
                    CropImageActivity.start(this@CutTheSameTemplateActivity2,
                            it.uri,
                            it.originWidth,
                            it.originHeight,
                            null
                    )
                }

            }

            // The current text is shown for editing; the result comes back through onUpdateText.
            override fun onClickEditText(pvsLayer: PvsLayer?) {
                pvsLayer?.let {
                    if (it is PvsTextLayer) {
                        currentTextLayer = it
                        InputTextActivity.start(this@CutTheSameTemplateActivity2, it.text)
                    }
                }
            }

        })

        binding.pvsEditView.setPvsEditViewListener(object : PvsEditViewListener {

            // A tap on a text or image layer selects it and opens the drag frame with the edit
            // type for that kind; other kinds are ignored.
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

        // A non-empty matting result replaces the first picked image, then the template is rebuilt
        // from the start() entity's cutout flag and folder.
        model.mattingSuccess.observe(this) {
            if (it.isNotEmpty()) {
                uriList[0] = it
            }
            val cutOut = tempData?.json_data?.serverData?.cutout
            resetTemplate(cutOut, tempData?.parentFolder)
        }

    }

    /**
     * Results from the crop and text screens arrive here. Each edit is made on a copy, recorded as
     * old-to-copy through OperationUtils, and then becomes the current layer. Nothing happens if
     * no layer is current.
     */
    private val tempOperationListener =
        object : TempOperationUtils.TempOperationListener {
            override fun onCropImage(originUri: String, cropUri: String, cropBitmap: Bitmap) {
                currentCropLayer?.let {
                    val copy = it.copy() as PvsImageLayer
                    copy.bitmap = cropBitmap
                    copy.uri = cropUri
                    OperationUtils.updateImageLayer(it, copy)
                    currentCropLayer = copy
                }
            }

            override fun onUpdateText(text: String) {
                currentTextLayer?.let { textLayer ->
                    val copy = textLayer.copy() as PvsTextLayer
                    copy.text = text
                    // The copy is re-measured for its new text against view and canvas size before
                    // being recorded, so the stored layer has its new size.
                    model.updateTextLayerByFont(
                            copy, binding.pvsEditView.width, binding.pvsEditView.height,
                            binding.pvsEditView.pvsTimeLine.canvasWidth,
                            binding.pvsEditView.pvsTimeLine.canvasHeight)
                    OperationUtils.updateTextLayer(textLayer, copy)
                    currentTextLayer = copy
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // The feed ad is loaded on every resume, not only the first.
        loadInformationFlowAd(this, binding.adFlow)
    }

    override fun onDestroy() {
        super.onDestroy()
        commonTipsDialog?.dismiss()
        commonTipsDialog = null
        // These statics point at this activity's views and listeners, so they are cleared before
        // the activity is gone.
        TimeLineData.pvsTimeLine = null
        OperationUtils.operationListener = null
        TempOperationUtils.destroy()
        destroyInformationFlowAd(this)
    }

}
