package com.lansadex.module_meme_avatar.model.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One avatar: [url] is the image (an asset uri), [tag] the kind it belongs to (情侣, 可爱, ...).
 * [id] stays null until Room assigns one.
 */
@Entity(tableName = "avatar")
data class AvatarEntity(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    val tag: String,
    val url: String,
)
