/*
 * Room queries over the avatar and meme tables: full and random listings, meme titles and
 * per-title lists, an avatar count, and bulk inserts.
 */
package com.lansadex.module_meme_avatar.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Blocking queries: callers run them off the main thread.
 */
@Dao
interface MemeAvatarDao {
    @Query("select * from avatar order by id")
    fun getAvatars(): List<AvatarEntity>

    /**
     * random() gives a new order on each call; count caps the rows, and fewer come back if the
     * table is smaller.
     */
    @Query("select * from avatar order by random() limit :count")
    fun getRandomAvatars(count: Int): List<AvatarEntity>

    @Query("select * from meme order by random() limit :count")
    fun getRandomMemes(count: Int): List<MemeEntity>

    @Query("select * from meme where title = :title order by id")
    fun getMemes(title: String): List<MemeEntity>

    @Query("select distinct title from meme")
    fun getMemeTitles(): List<String>

    @Query("select count(*) from avatar")
    fun countAvatars(): Int

    @Insert
    fun addAvatars(list: List<AvatarEntity>)

    @Insert
    fun addMemes(list: List<MemeEntity>)
}
