/*
 * Inflates ActivityAvatarMore2Binding from the given inflater, as a function object typed
 * (LayoutInflater) -> that binding.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import android.view.LayoutInflater
import com.lansadex.module_meme_avatar.databinding.ActivityAvatarMore2Binding

internal object AvatarMore2ActivityInflater : (LayoutInflater) -> ActivityAvatarMore2Binding {
    override fun invoke(inflater: LayoutInflater) = ActivityAvatarMore2Binding.inflate(inflater)
}
