/*
 * Inflates ActivityMemeAvatarInfoBinding from the given inflater, as a function object that fits
 * any parameter typed (LayoutInflater) -> that binding.
 */
package com.lansadex.module_meme_avatar.ui

import android.view.LayoutInflater
import com.lansadex.module_meme_avatar.databinding.ActivityMemeAvatarInfoBinding

internal object MemeAndAvatarInfoInflater : (LayoutInflater) -> ActivityMemeAvatarInfoBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityMemeAvatarInfoBinding.inflate(inflater)
}
