/*
 * Shows a random sample of templates and starts the editing flow for the one the user picks. The
 * fragment requests the categories first, and the first category triggers a template-list request
 * for that category. The returned list is cached in `TempDataUtil`, and a shuffled subset is
 * displayed. Tapping an item stores it in `currentTemplateEntity` and asks the model to download
 * its material. On success, a picker opens so the user can choose images, the picks are saved as
 * JSON into `localData`, and `CutTheSameTemplateActivity2` starts with the chosen file paths. An
 * information-flow ad is loaded on each resume and destroyed with the fragment.
 */
package com.example.module.tongkuan.ui

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.utils.ImageLoadManager
import com.lansadex.lib_base.utils.PicSelector
import com.lansadex.lib_base.utils.PictureSelectorUtils
import com.example.module.tongkuan.data.entity.TemplateInfoEntity
import com.example.module.tongkuan.data.vm.TemplateEditModel
import com.example.module.tongkuan.databinding.FragmentTongKuanBinding
import com.example.module.tongkuan.databinding.ItemTongKuanBinding
import com.example.module.tongkuan.ui.ver2.CutTheSameTemplateActivity2
import com.example.module.tongkuan.utils.TempDataUtil
import com.google.gson.Gson
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class TongKuanFragment :
    BaseFragment<TemplateEditModel, FragmentTongKuanBinding>(
        FragmentTongKuanBinding::inflate,
        TemplateEditModel::class.java
    ) {
    private lateinit var adapter: BindingRvAdapter<TemplateInfoEntity, ItemTongKuanBinding>
    /**
     * `initAdapter` must run before `getTongKuanSource`, because the list observer calls
     * `adapter.setNewData` on a `lateinit` field. Reversing the order would throw
     * `UninitializedPropertyAccessException` if data arrived first.
     */
    override fun initView() {
        setTopView(binding.ivTitle)
        initAdapter()

        initEvent()

        getTongKuanSource()
    }


    private fun initEvent() {
        binding.tvJingXuanMoBanMore.setOnClickListener {
            goActivity(TongKuanActivity::class.java)
        }
    }

    private fun getTongKuanSource() {
        model.templateListData.observe(viewLifecycleOwner) {
            // An empty list leaves both the cache and the displayed items unchanged.
            if (it.isNotEmpty()) {
                TempDataUtil.setTemplateDataList(it)
                // `shuffled` returns a new list, and `take(10)` keeps at most ten items. For
                // example, 25 templates display 10 random ones, while 4 templates display all 4 in
                // random order.
                adapter.setNewData(it.shuffled().take(10))
            }
        }
        model.templateCategoryData.observe(viewLifecycleOwner) {
            // When there are no categories, no template list is requested and the grid stays
            // empty.
            val folder = it.firstOrNull() ?: return@observe
            model.getTemplateListByCategoryId(
                viewLifecycleOwner, 3, folder._id
            )
        }
        model.getTemplateCategoryData(viewLifecycleOwner)

        model.downloadMaterialSuccess.observe(viewLifecycleOwner) {
            // This relies on the template stored by the click handler. If it is null or has no
            // `serverData`, no picker opens.
            currentTemplateEntity?.json_data?.serverData?.let { srvData ->
                PicSelector.Build(requireContext())
                    .isSingleMode(false)
                    .maxNum(srvData.imageCount)
                    .setResultListener {
                        // Both the single-result and multi-result listeners overwrite `localData`
                        // with the JSON of the current selection.
                        currentTemplateEntity?.json_data?.localData = Gson().toJson(it)
                    }
                    .setResultsListener {
                        currentTemplateEntity?.json_data?.localData = Gson().toJson(it)
                        // The editor receives the template together with the real paths of the
                        // picked files, in selection order.
                        CutTheSameTemplateActivity2.start(context, currentTemplateEntity, it.map { file -> file.realPath })
                    }
                    .build()
            }
        }
    }

    /**
     * This field is shared between the item click handler and the download-success observer. Each
     * tap replaces it, so the observer always acts on the most recent tap.
     */
    internal var currentTemplateEntity: TemplateInfoEntity? = null
    private fun initAdapter() {
        adapter = AdapterUtils.createBindingAdapter<TemplateInfoEntity, ItemTongKuanBinding> { item, data ->
            ImageLoadManager.loadForImageView(item.iv, data.json_data?.serverData?.cover)
        }
        adapter.setOnClickListener {
            currentTemplateEntity = it
            model.downloadMaterial(it)
        }
        binding.rv.adapter = adapter
    }


    private fun selectVideo(isSingleMode: Boolean, callback: (String) -> Unit) {
        PicSelector.Build(requireContext())
            .isSingleMode(isSingleMode)
            .minNum(2)
            .maxNum(9)
            .selectType(PictureSelectorUtils.SelectType.Video)
            .setResultListener { callback(Gson().toJson(it)) }
            .setResultsListener {
                if (it.size < 2) showToast("请选择至少两个视频")
                else callback(Gson().toJson(it))
            }
            .build()
    }


    override fun onResume() {
        super.onResume()
        // The ad is requested again every time the fragment resumes, not only on its first
        // display.
        loadInformationFlowAd(binding.adFlow)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd()
    }
}
