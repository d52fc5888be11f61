/*
 * Inflates ActivityAvatarMoreBinding from the given inflater, as a function object typed
 * (LayoutInflater) -> that binding.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import android.view.LayoutInflater
import com.lansadex.module_meme_avatar.databinding.ActivityAvatarMoreBinding

internal object AvatarMoreActivityInflater : (LayoutInflater) -> ActivityAvatarMoreBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityAvatarMoreBinding.inflate(inflater)
}
