package com.lansadex.module_meme_avatar.ui

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/**
 * A transparent status bar with dark icons over the screen's white top.
 */
internal object MemeAndAvatarInfoBarState : (Window) -> Unit {
    override fun invoke(window: Window) {
        window.statusBarColor = Color.TRANSPARENT
        // Light status bars mean dark icons, which stay visible against the screen's white top.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }
}
