/*
 * Inflates a fixed layout into itself and fills the title and right text from XML attributes. The
 * back arrow calls onBackPressed on the Activity found behind the context. The right text can only
 * be set from XML and stays hidden when that attribute is missing or empty; setRightTextClick
 * attaches its handler.
 */
package com.lansadex.lib_base.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lansadex.lib_base.R

/**
 * A back arrow, a centred title and an optional right text (e.g. 保存). XML attributes:
 * `lib_base_title`, `lib_base_rightText`.
 */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView
    private val tvRight: TextView

    init {
        // Attaching to this view makes the layout's views its children, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.lib_base_title_bar, this, true)
        tvTitle = findViewById<TextView>(R.id.lib_base_tv_title)!!
        tvRight = findViewById<TextView>(R.id.lib_base_tv_right)!!
        val a = context.obtainStyledAttributes(attrs, R.styleable.lib_base_TitleBar)
        setTitle(a.getString(R.styleable.lib_base_TitleBar_lib_base_title))
        setRightText(a.getString(R.styleable.lib_base_TitleBar_lib_base_rightText))
        a.recycle()
        findViewById<ImageView>(R.id.lib_base_iv_back)!!.setOnClickListener {
            context.findActivity()?.onBackPressed()
        }
    }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    private fun setRightText(text: String?) {
        tvRight.text = text
        tvRight.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setRightTextClick(block: () -> Unit) {
        tvRight.setOnClickListener { block() }
    }

    /**
     * Walks ContextWrapper layers recursively and returns null when no Activity is found, in which
     * case the back arrow does nothing.
     */
    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
