package com.lansadex.lib_base.recycler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Starts [cls] with [block] applied to its Intent; outside an Activity it starts a new task.
 */
fun Context.goActivity(cls: Class<out Activity>, block: Intent.() -> Unit = {}) {
    val intent = Intent(this, cls).apply(block)
    // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
    // startActivity can throw.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Fragment.goActivity(cls: Class<out Activity>, block: Intent.() -> Unit = {}) {
    startActivity(Intent(requireContext(), cls).apply(block))
}

/**
 * Fills the fragment's arguments with [block] and returns the fragment.
 */
fun <T : Fragment> T.putData(block: Bundle.() -> Unit): T {
    // Keeps any arguments already set and adds to them.
    arguments = (arguments ?: Bundle()).apply(block)
    return this
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
 */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun Fragment.screenWidth(): Int = resources.displayMetrics.widthPixels
