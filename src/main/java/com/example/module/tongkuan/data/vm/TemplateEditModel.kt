package com.example.module.tongkuan.data.vm

import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.aijianji.lib_photoedit.entity.PvsBackgroundLayer
import com.aijianji.lib_photoedit.entity.PvsImageLayer
import com.aijianji.lib_photoedit.entity.PvsLayer
import com.aijianji.lib_photoedit.entity.PvsShapeLayer
import com.aijianji.lib_photoedit.entity.PvsTextLayer
import com.aijianji.lib_photoedit.utils.RectUtils
import com.aijianji.lib_photoedit.widget.PvsEditView
import com.example.module.tongkuan.data.TemplateServerApi
import com.example.module.tongkuan.data.db.DraftDatabase
import com.example.module.tongkuan.data.entity.DraftEntity
import com.example.module.tongkuan.data.entity.SecondFolder
import com.example.module.tongkuan.data.entity.TemplateInfo
import com.example.module.tongkuan.data.entity.TemplateInfoEntity
import com.example.module.tongkuan.utils.CacheUtil
import com.example.module.tongkuan.utils.CommonFunction
import com.google.gson.Gson
import com.lansadex.lib_base.app.BaseApplication
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.utils.LoggerUtils
import com.matting.MattingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Loads categories, template lists and material from the content server, and builds, exports and
 * saves the edited template.
 */
class TemplateEditModel : BaseViewModel() {
    val templateCategoryData = MutableLiveData<List<SecondFolder>>()
    val templateListData = MutableLiveData<List<TemplateInfoEntity>>()
    val downloadMaterialSuccess = MutableLiveData<TemplateInfoEntity>()
    val loadRequestError = MutableLiveData<String>()
    val normalLayerData = MutableLiveData<PvsLayer>()
    val initLayerListData = MutableLiveData<List<PvsLayer>>()
    val bgLayerData = MutableLiveData<PvsBackgroundLayer>()

    /** The path of the exported picture. */
    val saveSuccessState = MutableLiveData<String>()

    /** The cut-out photo's Uri, or "" when the cut-out failed. */
    val mattingSuccess = MutableLiveData<String>()

    /**
     * Throws when BaseApplication has no application.
     */
    private val app get() = BaseApplication.getApplication()!!

    fun getTemplateCategoryData(owner: LifecycleOwner) = request(owner) {
        templateCategoryData.postValue(TemplateServerApi.getCategories())
    }

    /** [type]: the kind of list asked for; the server sends a category's whole list. */
    @Suppress("UNUSED_PARAMETER")
    fun getTemplateListByCategoryId(owner: LifecycleOwner, type: Int, id: String) = request(owner) {
        templateListData.postValue(TemplateServerApi.getTemplates(id))
    }

    /**
     * Runs on IO in the owner's scope, so it stops with the owner; any exception goes to
     * loadRequestError, "" when it has no message.
     */
    private fun request(owner: LifecycleOwner, block: () -> Unit) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                LoggerUtils.e(e)
                loadRequestError.postValue(e.message ?: "")
            }
        }
    }

    /** Unpacks the template's material into its own folder, then sets parentFolder. */
    fun downloadMaterial(entity: TemplateInfoEntity) {
        // In viewModelScope, so the download goes on across screen changes and stops only when the
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // One folder per template id; every template with an empty id shares "template",
                // which the next such download empties.
                val dir = File(CacheUtil.TEMPLATE_FOLDER, entity._id.ifEmpty { "template" })
                // A missing zipUrl throws here and ends in the failure toast.
                TemplateServerApi.downloadAndUnzip(entity.json_data?.serverData?.zipUrl!!, dir)
                // Ends in a separator so file names can be appended directly.
                entity.parentFolder = dir.absolutePath + File.separator
                downloadMaterialSuccess.postValue(entity)
            } catch (e: Exception) {
                LoggerUtils.e(e)
                showToast("素材下载失败")
            }
        }
    }

    /**
     * Builds the background and the layers of [info] for a view of the given size. The photo
     * slots take [uris] in order (again from the first when there are fewer); a draft's slots
     * keep their own photos.
     */
    fun init(isFromDraft: Boolean, info: TemplateInfo, uris: List<String>, viewWidth: Int, viewHeight: Int) {
        viewModelScope.launch {
            // Bitmaps are decoded off the main thread; both LiveData are then set on main,
            // background first.
            val (background, layers) = withContext(Dispatchers.IO) {
                buildLayers(isFromDraft, info, uris, viewWidth, viewHeight)
            }
            bgLayerData.value = background
            initLayerListData.value = layers
        }
    }

    private fun buildLayers(
        isFromDraft: Boolean, info: TemplateInfo, uris: List<String>, viewWidth: Int, viewHeight: Int
    ): Pair<PvsBackgroundLayer, List<PvsLayer>> {
        // Without parentFolder, material names are used as given.
        val folder = info.parentFolder ?: ""
        val canvas = RectUtils.getShowRect(viewWidth, viewHeight, info.width, info.height)
        // Maps template pixels to canvas pixels: a template 1080 wide shown 540 wide gives 0.5. A
        // width of 0 keeps 1 to avoid dividing by zero.
        val scale = if (info.width > 0) canvas.width().toFloat() / info.width else 1f
        val background = PvsBackgroundLayer().apply {
            bgLayerWidth = info.width
            bgLayerHeight = info.height
            // A null or unparsable color falls back to white.
            color = parseColor(info.bgColor, Color.WHITE)
            bitmap = info.bgImage?.let { CommonFunction.decodeBitmap(app, folder + it) }
        }
        // Counts photo slots across all layers; left unused for drafts.
        var slot = 0
        val layers = info.layerList.map { l ->
            val layer: PvsLayer = when (l.type) {
                2 -> PvsTextLayer().apply {
                    text = l.text ?: ""
                    textColor = parseColor(l.textColor, Color.BLACK)
                    // Font size follows the canvas: 40 at scale 0.5 gives 20.
                    textSize = l.textSize * scale
                }
                4 -> PvsShapeLayer().apply {
                    color = parseColor(l.color, Color.GRAY)
                    shapeType = l.shape
                }
                else -> PvsImageLayer().apply {
                    // Slots wrap around: three slots with two photos take photos 0, 1, 0. No
                    // photos gives "" and the default picture.
                    val photo = if (isFromDraft) l.replaceImgPath
                    else uris.takeIf { it.isNotEmpty() }?.let { it[slot++ % it.size] } ?: ""
                    // Written back into info so saveDraft stores the photo used.
                    l.replaceImgPath = photo
                    // A chosen photo wins over the template's default image; with neither, the
                    // layer gets no uri or bitmap.
                    val path = photo.ifEmpty { l.imgPath?.let { folder + it } ?: "" }
                    if (path.isNotEmpty()) {
                        uri = CommonFunction.toUri(path)
                        bitmap = CommonFunction.decodeBitmap(app, path)
                    }
                }
            }
            // Box in canvas pixels: x 100 and w 200 at scale 0.5 give 50 to 150.
            layer.setPos(RectF(l.x * scale, l.y * scale, (l.x + l.w) * scale, (l.y + l.h) * scale))
            layer.rotation = l.rotation
            // The unscaled template size stays with the layer.
            layer.originWidth = l.w
            layer.originHeight = l.h
            // Links the template layer to its canvas layer; saveDraft uses it to find the photo
            // shown.
            l.layerId = layer.objectId
            layer
        }
        return background to layers
    }

    /**
     * Color.parseColor throws on null or bad input; both give the default.
     */
    private fun parseColor(color: String?, default: Int) =
        try {
            Color.parseColor(color)
        } catch (e: Exception) {
            default
        }

    /** Renders the canvas into a PNG file and posts its path. */
    fun save(view: PvsEditView) {
        // Read on the calling thread; a null bitmap shows a toast and returns.
        val bitmap = view.canvasBitmap ?: return showToast("保存失败")
        viewModelScope.launch(Dispatchers.IO) {
            // The millisecond time keeps exports apart; TEMP_IMAGE_FOLDER must end with a
            // separator, as it is joined directly.
            val path = "${CacheUtil.TEMP_IMAGE_FOLDER}export_${System.currentTimeMillis()}.png"
            if (CacheUtil.bitmapSaveToLocal(bitmap, path)) saveSuccessState.postValue(path)
            else showToast("保存失败")
        }
    }

    /**
     * Stores [info] with the photos now in its slots as a draft: a new one, or [draft] again when
     * the editor was opened from it. Closes [activity] once stored.
     */
    fun saveDraft(view: PvsEditView, isFromDraft: Boolean, info: TemplateInfo, draft: DraftEntity?, activity: Activity) {
        val shown = view.pvsTimeLine.layerList
        // Only image layers carry photos; a slot whose canvas layer is gone or has no uri keeps
        // its earlier path.
        info.layerList.filter { it.type == 1 }.forEach { l ->
            shown.firstOrNull { it.objectId == l.layerId }?.uri?.let { l.replaceImgPath = it }
        }
        // Serialized before leaving the main thread; layerId is @Transient and left out.
        val json = Gson().toJson(info)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val dao = DraftDatabase.getInstance().draftDao()
                val now = System.currentTimeMillis()
                // Updating relies on draft's id; without a draft a new row is inserted.
                if (isFromDraft && draft != null) {
                    draft.jsonData = json
                    draft.updateTime = now
                    dao.update(draft)
                } else {
                    dao.insert(DraftEntity(jsonData = json, updateTime = now))
                }
            }
            // Back on main after the write, so the activity closes only once the draft is stored.
            showToast("已保存到草稿箱")
            activity.finish()
        }
    }

    /** Cuts out the photo at [uri] and posts the result's Uri ("" on failure). */
    fun matting(uri: String) {
        viewModelScope.launch {
            // "" marks failure for observers.
            mattingSuccess.value = withContext(Dispatchers.IO) { cutout(uri) } ?: ""
        }
    }

    /**
     * Sizes [layer]'s box to its text at its font size (times its scale), around the same centre
     * and no larger than the canvas.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateTextLayerByFont(layer: PvsTextLayer, viewWidth: Int, viewHeight: Int, canvasWidth: Int, canvasHeight: Int): PvsTextLayer {
        val paint = Paint().apply {
            // Measured at the on-screen size: a layer scaled 2x measures with twice the font.
            textSize = layer.textSize * layer.scaleX
            typeface = layer.typeface
        }
        val lines = layer.text.split("\n")
        // At least 1, so the division below never divides by zero.
        var width = lines.maxOf { paint.measureText(it) }.coerceAtLeast(1f)
        // Line height is descent minus ascent (ascent is negative), times the line count.
        var height = paint.fontMetrics.let { it.descent - it.ascent } * lines.size
        // Shrinks evenly to fit the canvas, never grows: text 800 wide on a 400 canvas gives 0.5.
        // A zero canvas gives 0, which falls back to 1.
        val fit = minOf(1f, canvasWidth / width, canvasHeight / height).takeIf { it > 0f } ?: 1f
        width *= fit
        height *= fit
        val pos = layer.pos
        // Origin size scales with the box: a box going from 100 to 150 wide turns originWidth 200
        // into 300. An empty box skips this to avoid dividing by zero.
        if (pos.width() > 0) {
            layer.originWidth = Math.round(layer.originWidth * width / pos.width())
            layer.originHeight = Math.round(layer.originHeight * height / pos.height())
        }
        // The new box keeps the old centre.
        layer.setPos(RectF(pos.centerX() - width / 2, pos.centerY() - height / 2, pos.centerX() + width / 2, pos.centerY() + height / 2))
        return layer
    }

    companion object {
        /** A PNG copy of the cut-out photo in the module's cache; null when it can't be read. */
        internal fun cutout(uri: String): String? {
            val app = BaseApplication.getApplication()!!
            val out = File(CacheUtil.TEMP_IMAGE_FOLDER, "cutout_${System.nanoTime()}.png")
            // Null from opening or from cutOut returns null with no file written; the stream is
            // closed after cutOut.
            val png = CommonFunction.openImage(app, uri)?.use { MattingService.cutOut(it) } ?: return null
            out.writeBytes(png)
            return CommonFunction.toUri(out.absolutePath)
        }
    }
}
