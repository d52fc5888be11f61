/*
 * Supplies CreationExtras as a callable object when ViewModels are looked up from this page.
 */
package com.lansadex.module_kaman.ui.edit.page

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [CreationExtras] 提供者。
 * 优先使用 extrasProducer 提供的 Extras，没有时使用宿主 Activity 的默认 Extras。
 */
class LvJingCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * Reaches the Activity's defaults only when extrasProducer is null, since its result is
     * non-null; requireActivity throws while the fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
