package com.lansadex.module_meme_avatar.model.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One meme: [url] is the image (an asset uri), [title] the set it belongs to, shown as a tab.
 */
@Entity(tableName = "meme")
data class MemeEntity(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    val title: String,
    val url: String,
)
