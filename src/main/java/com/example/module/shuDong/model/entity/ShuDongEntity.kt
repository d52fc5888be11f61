package com.example.module.shuDong.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored entry: id stays null until persistence assigns one, and date is epoch milliseconds. The list shows the
 * entries with top = 1, ordered by deadline, which is the entry's own time unless given.
 */
@Entity(tableName = "shudong_table")
data class ShuDongEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null,
    val content: String,
    val date: Long,
    val top: Int = 1,
    val deadline: Long = date,
)
