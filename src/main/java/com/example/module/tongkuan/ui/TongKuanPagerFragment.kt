/*
 * Lists a category's templates and opens the preview screen at the tapped one. initView binds each
 * cover image and keeps the latest list from the model's LiveData in a local variable that the
 * click listener reads. It then requests the list for the category id taken from the arguments.
 */
package com.example.module.tongkuan.ui

import com.example.module.tongkuan.data.entity.TemplateInfoEntity
import com.example.module.tongkuan.data.vm.TemplateEditModel
import com.example.module.tongkuan.databinding.FragmentTongKuanPagerBinding
import com.example.module.tongkuan.databinding.ItemTongKuanBinding
import com.example.module.tongkuan.ui.ver1.CutTheSameTemplatePreviewActivity
import com.example.module.tongkuan.utils.TempDataUtil
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.utils.ImageLoadManager

/** One category's templates (argument "id": the category's _id). */
class TongKuanPagerFragment :
    BaseFragment<TemplateEditModel, FragmentTongKuanPagerBinding>(
        FragmentTongKuanPagerBinding::inflate,
        TemplateEditModel::class.java
    ) {
    override fun initView() {
        // A null json_data or serverData passes a null cover to the image loader.
        val adapter = AdapterUtils.createBindingAdapter<TemplateInfoEntity, ItemTongKuanBinding> { item, data ->
            ImageLoadManager.loadForImageView(item.iv, data.json_data?.serverData?.cover)
        }
        binding.rv.adapter = adapter
        // Reassigned on each emission alongside setNewData, so the click handler indexes the same
        // list the adapter shows.
        var templates = emptyList<TemplateInfoEntity>()
        // A tap pages through this category's templates, from the one tapped.
        adapter.setOnClickListener {
            TempDataUtil.setTemplateDataList(templates)
            // indexOf uses equals: with [a, b, c], a tap on c passes 2, and an equal earlier entry
            // would win.
            CutTheSameTemplatePreviewActivity.start(context, templates.indexOf(it))
        }
        model.templateListData.observe(viewLifecycleOwner) {
            templates = it
            adapter.setNewData(it)
        }
        // A missing id argument sends an empty string.
        model.getTemplateListByCategoryId(viewLifecycleOwner, 3, arguments?.getString("id") ?: "")
    }
}
