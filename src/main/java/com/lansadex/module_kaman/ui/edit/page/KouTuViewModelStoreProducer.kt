/*
 * Supplies the host Activity's ViewModelStore, so ViewModels obtained through it are scoped to the
 * Activity rather than to this fragment.
 */
package com.lansadex.module_kaman.ui.edit.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * [ViewModelStore] 提供者，直接复用宿主 Activity 的 viewModelStore。
 */
class KouTuViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
