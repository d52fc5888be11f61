/*
 * Replaces the adapter's rows with each meme list it receives, matching the callback type that the
 * view model's meme queries take.
 */
package com.lansadex.module_meme_avatar.ui

import com.lansadex.module_meme_avatar.model.db.MemeEntity
import com.lansadex.module_meme_avatar.ui.meme.MemeAdapter

internal class MemeAndAvatarInfoMemeCallback(private val adapter: MemeAdapter) : (List<MemeEntity>) -> Unit {
    override fun invoke(result: List<MemeEntity>) = adapter.setNewData(result)
}
