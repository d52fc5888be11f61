package com.lansadex.lib_base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A row binding in the generated bindings' form: a static inflate that the adapters call.
 */
class TestRowBinding(private val root: TextView) : ViewBinding {
    /**
     * The root is the TextView itself, so onBind can write binding.root.text directly.
     */
    override fun getRoot(): TextView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TestRowBinding = TestRowBinding(TextView(inflater.context))

        /**
         * This form ignores parent and attach, so the row is never attached while it is inflated.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): TestRowBinding =
            inflate(inflater)
    }
}
