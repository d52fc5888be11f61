package com.example.module.shuDong.model.entity

/**
 * Stored entry: id stays null until persistence assigns one, and date is epoch milliseconds.
 */
data class ShuDongEntity(
    val id: Int? = null,
    val content: String,
    val date: Long,
)
