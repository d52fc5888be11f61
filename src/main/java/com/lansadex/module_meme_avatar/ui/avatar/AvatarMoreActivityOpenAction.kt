package com.lansadex.module_meme_avatar.ui.avatar

import android.content.Intent
import com.lansadex.module_meme_avatar.model.db.AvatarEntity
import com.lansadex.module_meme_avatar.ui.MemeAndAvatarInfoActivity

/**
 * Hands [entity] to the info screen: its tag as the title and its image.
 */
internal class AvatarMoreActivityOpenAction(private val entity: AvatarEntity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // The key is the literal "title"; only the URL key comes from MemeAndAvatarInfoActivity.
        intent.putExtra("title", entity.tag)
        intent.putExtra(MemeAndAvatarInfoActivity.URL, entity.url)
    }
}
