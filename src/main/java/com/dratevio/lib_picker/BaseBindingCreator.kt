package com.dratevio.lib_picker

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.dratevio.lib_picker.databinding.LibPickerBaseBinding
import com.lansadex.lib_dialog.dialog.DialogBuilder
import com.lansadex.lib_dialog.dialog.builder.custom.CustomDialogBuilder

/**
 * Inflates LibPickerBaseBinding. VB is only cast at the end, so any other VB type fails at the use
 * site.
 */
class BaseBindingCreator<VB : ViewBinding>(
    private val dialogBuilder: DialogBuilder
) : CustomDialogBuilder.CreateBindingListener<VB> {
    override fun create(parent: ViewGroup): VB {
        // attachToParent is false, which leaves attaching to the dialog builder.
        @Suppress("UNCHECKED_CAST")
        return LibPickerBaseBinding.inflate(
            LayoutInflater.from(dialogBuilder.context),
            parent,
            false
        ) as VB
    }
}
