/*
 * Edits a single text value. start passes the current text under the "content" extra, and initView
 * puts it in the input field. Confirm trims the input and hands a non-empty result to
 * TempOperationUtils.tempOperationListener.onUpdateText before closing, while the close button
 * discards the edit.
 */
package com.example.module.tongkuan.ui.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lansadex.lib_base.app.BaseActivity
import com.example.module.tongkuan.data.vm.TemplateEditModel
import com.example.module.tongkuan.databinding.ModuleTemplateActivityInputTextLayoutBinding
import com.example.module.tongkuan.utils.TempOperationUtils

/**
 * 专门用于 Input 文字的 Activity
 */
class InputTextActivity : BaseActivity<TemplateEditModel, ModuleTemplateActivityInputTextLayoutBinding>(
    ModuleTemplateActivityInputTextLayoutBinding::inflate, TemplateEditModel::class.java
) {
    var currentText = ""

    override fun initView() {
        binding.apply {
            currentText = intent.getStringExtra("content") ?: ""
            if (!TextUtils.isEmpty(currentText)) {
                binding.etInputView.setText(currentText)
            }
            ivClose.setOnClickListener {
                finish()
            }
            ivConfirm.setOnClickListener {
                val inputContent = etInputView.text.toString().trim()
                // Because of the trim, input made only of whitespace counts as empty and keeps the
                // screen open with a toast.
                if (TextUtils.isEmpty(inputContent)) {
                    showToast("请输入内容！")
                    return@setOnClickListener
                }
                TempOperationUtils.tempOperationListener?.onUpdateText(inputContent)
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, content: String) {
            val intent = Intent(context, InputTextActivity::class.java)
            // This key must match the one read in initView.
            intent.putExtra("content", content)
            context.startActivity(intent)
        }
    }
}
