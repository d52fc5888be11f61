// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.utils

import android.content.res.Resources
import android.view.View

/** This many dp in pixels. (Its JVM name differs from getDp(Int), which has the same signature.) */
val Int.dp: Float
    @JvmName("dpToPx") get() = this * Resources.getSystem().displayMetrics.density

fun getDp(value: Int): Float = value.dp

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
