/*
 * Shows a fixed tips layout with the given text, sized to 80% of the screen width, and wires its
 * two buttons to optional callbacks.
 */
package com.lansadex.lib_base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.lansadex.lib_base.R

/**
 * A tip with cancel and confirm buttons; either button closes it before its listener runs.
 */
class CommonTipsDialog(context: Context, private val content: String) : Dialog(context) {
    /**
     * These are read when a button is clicked, so they may be set before or after show. With none
     * set, the button only closes the dialog.
     */
    private var cancelListener: (() -> Unit)? = null
    private var confirmListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_base_dialog_common_tips)
        window?.setBackgroundDrawableResource(R.drawable.lib_base_bg_dialog)
        // For example, a 1080px-wide screen gives an 864px-wide dialog, and the height wraps the
        // content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.8f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The layout must hold these ids, or the !! throws here.
        findViewById<TextView>(R.id.lib_base_tv_content)!!.text = content
        findViewById<TextView>(R.id.lib_base_tv_cancel)!!.setOnClickListener {
            dismiss()
            cancelListener?.invoke()
        }
        findViewById<TextView>(R.id.lib_base_tv_confirm)!!.setOnClickListener {
            dismiss()
            confirmListener?.invoke()
        }
    }

    /**
     * Runs when the cancel button is pressed.
     */
    fun setOnCancelListener(l: () -> Unit) {
        cancelListener = l
    }

    fun setConfirmListener(l: () -> Unit) {
        confirmListener = l
    }
}
