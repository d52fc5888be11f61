/*
 * Shows template categories as swipeable tabs. When the model publishes the category list, each
 * category `_id` becomes a `TongKuanPagerFragment` page that receives the id under the key "id".
 * Each `category_name` becomes the label of the tab at the same position, and the tabs are linked
 * to the pager.
 */
package com.example.module.tongkuan.ui

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.putData
import com.example.module.tongkuan.data.vm.TemplateEditModel
import com.example.module.tongkuan.databinding.ActivityTongKuanBinding
import com.example.module.tongkuan.databinding.TemplateTabBinding
import com.google.android.material.tabs.TabLayoutMediator

class TongKuanActivity :
    BaseActivity<TemplateEditModel, ActivityTongKuanBinding>(
        ActivityTongKuanBinding::inflate,
        TemplateEditModel::class.java
    ) {
    override fun initView() {
        setTopView(binding.titleBar)
        model.templateCategoryData.observe(this) { categories ->
            val mTitles = categories.map { it.category_name }
            val mCategoryIds = categories.map { it._id }
            // Pages are built in category order, the same order as `mTitles`, so tab position i
            // and page i always refer to the same category.
            val mFragments = mCategoryIds.map { id ->
                TongKuanPagerFragment().putData { putString("id", id) }
            }
            binding.viewPager.adapter =
                AdapterUtils.createViewPagerListAdapter(
                    supportFragmentManager,
                    lifecycle,
                    mFragments
                )
            // The mediator calls this lambda once per page position. The inflated custom view
            // takes the place of the default tab view.
            TabLayoutMediator(
                binding.tab, binding.viewPager
            ) { tab, position ->
                val templateTabBinding =
                    TemplateTabBinding.inflate(layoutInflater)
                templateTabBinding.root.text = mTitles[position]
                tab.customView = templateTabBinding.root
                // 同时更新TabLayout的Text属性，以确保与自定义View同步
                tab.text = mTitles[position]
            }.attach()

        }
        // Starts the category load, and the result arrives through the observer above. Each new
        // emission rebuilds the adapter and attaches a fresh mediator.
        model.getTemplateCategoryData(this)
    }
}
