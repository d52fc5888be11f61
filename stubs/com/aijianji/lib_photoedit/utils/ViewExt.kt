// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.utils

import android.content.res.Resources
import android.view.View

/** This many dp in pixels. */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

fun getDp(value: Int): Float = value.dp

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
