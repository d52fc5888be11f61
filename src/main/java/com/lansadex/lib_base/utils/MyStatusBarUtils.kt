package com.lansadex.lib_base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat

object MyStatusBarUtils {

    /**
     * A solid status bar of [color] above the content, with icons that stay readable on it.
     */
    @Suppress("DEPRECATION")
    fun setStatusBar(activity: Activity, color: String) {
        val window = activity.window
        val decor = window.decorView
        // Clears the layout-fullscreen flag so content starts below the status bar again, undoing
        // setStatusBarWhite.
        decor.systemUiVisibility = decor.systemUiVisibility and
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
        // parseColor throws IllegalArgumentException for strings that are not #RRGGBB, #AARRGGBB
        // or a known colour name.
        val c = Color.parseColor(color)
        window.statusBarColor = c
        // Luminance above 0.5 gives dark icons, e.g. white (1.0) gets dark icons and black (0.0)
        // light ones.
        WindowInsetsControllerCompat(window, decor).isAppearanceLightStatusBars =
            ColorUtils.calculateLuminance(c) > 0.5
    }

    /**
     * The content draws under a status bar of [color] (usually transparent) with dark icons.
     */
    @Suppress("DEPRECATION")
    fun setStatusBarWhite(activity: Activity, color: String) {
        val window = activity.window
        val decor = window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.parseColor(color)
        WindowInsetsControllerCompat(window, decor).isAppearanceLightStatusBars = true
    }

    fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)
}
