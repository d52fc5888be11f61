/*
 * Cut-out page whose button asks the image-edit model to cut out the current image, or shows a
 * toast when no image has been chosen yet.
 */
package com.lansadex.module_kaman.ui.edit.page

import androidx.lifecycle.ViewModelLazy
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module_kaman.databinding.FragmentKouTuBinding
import com.lansadex.module_kaman.ui.edit.ImageEditModel

/**
 * Cut-out page: asks for the cut-out of the current image, which the screen shows.
 */
class KouTuFragment : BaseFragment<BaseViewModel, FragmentKouTuBinding>(FragmentKouTuBinding::inflate) {

    /**
     * Resolved lazily on first access through the store, factory and extras producers given here.
     */
    private val viewModel: ImageEditModel by ViewModelLazy(
        ImageEditModel::class,
        KouTuViewModelStoreProducer(this),
        KouTuViewModelFactoryProducer(this),
        KouTuCreationExtrasProducer(null, this)
    )

    override fun initView() {
        binding.btnKouTu.setOnClickListener {
            // A null uri means no image yet, so kouTu only runs once one is set.
            if (viewModel.uri == null) showToast("请先选择图片")
            else viewModel.kouTu(requireContext().contentResolver)
        }
    }
}
