/*
 * Inflates FragmentAvatarBinding with the fragment-style three-argument call, passing the parent
 * and the attach flag straight through unchanged.
 */
package com.lansadex.module_meme_avatar.ui.avatar

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lansadex.module_meme_avatar.databinding.FragmentAvatarBinding

internal object AvatarFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAvatarBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentAvatarBinding.inflate(inflater, parent, attachToParent)
}
