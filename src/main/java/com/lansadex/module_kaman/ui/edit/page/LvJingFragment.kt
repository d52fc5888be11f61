/*
 * Filter page that adds one radio button per filter, with 原图 first. It keeps the checked button
 * and the model's filter index in step both ways: a check calls updateFilter, and each value
 * collected from filterIndex checks the matching button.
 */
package com.lansadex.module_kaman.ui.edit.page

import android.widget.RadioButton
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_kaman.GpuFilterUtils
import com.lansadex.module_kaman.databinding.FragmentLvJingBinding
import com.lansadex.module_kaman.ui.edit.ImageEditModel
import kotlinx.coroutines.launch

/**
 * Filter page: 原图 and GpuFilterUtils' filters; the choice follows the screen's filter index.
 */
class LvJingFragment : BaseFragment<BaseViewModel, FragmentLvJingBinding>(FragmentLvJingBinding::inflate) {

    private val viewModel: ImageEditModel by ViewModelLazy(
        ImageEditModel::class,
        LvJingViewModelStoreProducer(this),
        LvJingViewModelFactoryProducer(this),
        LvJingCreationExtrasProducer(null, this)
    )

    override fun initView() {
        // Button i stands for filter index i - 1, so 原图 is -1.
        (listOf("原图") + GpuFilterUtils.names).forEach {
            binding.rgFilter.addView(RadioButton(requireContext()).apply { text = it })
        }
        // indexOfChild gives the checked button's position; for example, the third button
        // (position 2) sends filter index 1.
        binding.rgFilter.setOnCheckedChangeListener { group, checkedId ->
            viewModel.updateFilter(group.indexOfChild(group.findViewById(checkedId)) - 1)
        }
        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filterIndex.collect {
                binding.rgFilter.check(binding.rgFilter.getChildAt(it + 1).id)
            }
        }
    }
}
