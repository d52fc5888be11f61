/*
 * Hands a loaded avatar list to the adapter, replacing its data.
 */
package com.lansadex.module_meme_avatar.ui

import com.lansadex.module_meme_avatar.model.db.AvatarEntity
import com.lansadex.module_meme_avatar.ui.avatar.AvatarAdapter

internal class MemeAndAvatarInfoAvatarCallback(private val adapter: AvatarAdapter) : (List<AvatarEntity>) -> Unit {
    override fun invoke(result: List<AvatarEntity>) = adapter.setNewData(result)
}
