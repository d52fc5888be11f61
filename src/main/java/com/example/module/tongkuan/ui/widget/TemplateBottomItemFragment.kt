/*
 * Shows one category's template covers in a list. A tap asks the shared TemplateEditModel to
 * download that template's material. When the model reports success, the downloaded entity is
 * passed on together with secondFolder.
 */
package com.example.module.tongkuan.ui.widget

import com.example.module.tongkuan.data.entity.SecondFolder
import com.example.module.tongkuan.data.entity.TemplateInfoEntity
import com.example.module.tongkuan.data.vm.TemplateEditModel
import com.example.module.tongkuan.databinding.FragmentTemplateBottomItemBinding
import com.example.module.tongkuan.databinding.ItemTongKuanBinding
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.utils.ImageLoadManager

/**
 * The editor's row of one category's templates; tapping one downloads its material and then hands
 * it to the [templateChangeListener].
 */
class TemplateBottomItemFragment :
    BaseFragment<TemplateEditModel, FragmentTemplateBottomItemBinding>(
        FragmentTemplateBottomItemBinding::inflate,
        TemplateEditModel::class.java
    ) {
    interface TemplateChangeListener {
        fun onItemSelected(templateInfoEntity: TemplateInfoEntity, secondFolder: SecondFolder?)
    }

    /**
     * Read when initView runs: a null secondFolder means no list is requested. It is also passed
     * back unchanged with each selection.
     */
    var secondFolder: SecondFolder? = null
    var templateChangeListener: TemplateChangeListener? = null

    override fun initView() {
        val adapter = AdapterUtils.createBindingAdapter<TemplateInfoEntity, ItemTongKuanBinding> { item, data ->
            ImageLoadManager.loadForImageView(item.iv, data.json_data?.serverData?.cover)
        }
        adapter.setOnClickListener { model.downloadMaterial(it) }
        binding.rv.adapter = adapter
        // Observed through viewLifecycleOwner, so selections stop arriving once the view is
        // destroyed; with no listener set, the result is dropped.
        model.downloadMaterialSuccess.observe(viewLifecycleOwner) {
            templateChangeListener?.onItemSelected(it, secondFolder)
        }
        model.templateListData.observe(viewLifecycleOwner) { adapter.setNewData(it) }
        // The reply reaches the adapter through templateListData, observed above.
        secondFolder?.let { model.getTemplateListByCategoryId(viewLifecycleOwner, 3, it._id) }
    }
}
