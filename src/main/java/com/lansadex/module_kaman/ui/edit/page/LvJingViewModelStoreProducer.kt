/*
 * Returns the host Activity's ViewModelStore, so ViewModels fetched through it live as long as the
 * Activity, not this fragment.
 */
package com.lansadex.module_kaman.ui.edit.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * [ViewModelStore] 提供者，直接复用宿主 Activity 的 viewModelStore。
 */
class LvJingViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
