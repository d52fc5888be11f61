/*
 * Builds a Dialog in the given window theme whose content is a binding wrapped in a FrameLayout,
 * then lets the block passed to onBind2 fill that binding.
 */
package com.lansadex.lib_dialog.dialog.builder.custom

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * Builds a plain Dialog whose content is a binding made by a CreateBindingListener; onBind2 fills
 * the views once the dialog exists.
 */
class CustomDialogBuilder<VB : ViewBinding>(
    private val context: Context,
    private val dialogWindowStyle: Int
) {

    interface CreateBindingListener<VB : ViewBinding> {
        fun create(parent: ViewGroup): VB
    }

    private var createBindingListener: CreateBindingListener<VB>? = null
    private var onBind: ((binding: VB, dialog: Dialog) -> Unit)? = null

    fun createBinding(listener: CreateBindingListener<VB>): CustomDialogBuilder<VB> {
        createBindingListener = listener
        return this
    }

    fun onBind2(block: (binding: VB, dialog: Dialog) -> Unit): CustomDialogBuilder<VB> {
        onBind = block
        return this
    }

    fun createDialog(): Dialog {
        val dialog = Dialog(context, dialogWindowStyle)
        // Uses the dialog's themed context, so the views inflate with dialogWindowStyle.
        val parent = FrameLayout(dialog.context)
        // createBinding must have been called first, or this throws. The binding must not attach
        // itself to parent, since addView follows.
        val binding = createBindingListener!!.create(parent)
        parent.addView(binding.root)
        dialog.setContentView(parent)
        // Runs before the dialog is returned and before it is shown.
        onBind?.invoke(binding, dialog)
        return dialog
    }
}
