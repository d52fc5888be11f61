/*
 * Supplies the host Activity's default ViewModel factory as a callable object for fragment
 * ViewModel lookups.
 */
package com.lansadex.module_kaman.ui.edit.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * [ViewModelProvider.Factory] 提供者，直接返回宿主 Activity 的 factory。
 */
class KouTuViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Read fresh on each call; requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
