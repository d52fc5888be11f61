package com.example.module.tongkuan.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A saved project: [jsonData] is its TemplateInfo, photos and material folder included. */
@Entity(tableName = "template_draft")
data class DraftEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var jsonData: String = "",
    var updateTime: Long = 0,
)
