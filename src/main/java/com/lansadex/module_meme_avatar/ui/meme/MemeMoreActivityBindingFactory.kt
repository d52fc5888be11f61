/*
 * Inflates ActivityAvatarMore2Binding, the same layout AvatarMore2ActivityInflater inflates, so
 * both screens share one page layout.
 */
package com.lansadex.module_meme_avatar.ui.meme

import android.view.LayoutInflater
import com.lansadex.module_meme_avatar.databinding.ActivityAvatarMore2Binding

internal object MemeMoreActivityBindingFactory : (LayoutInflater) -> ActivityAvatarMore2Binding {
    override fun invoke(inflater: LayoutInflater) = ActivityAvatarMore2Binding.inflate(inflater)
}
