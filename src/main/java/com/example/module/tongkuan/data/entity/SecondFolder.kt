package com.example.module.tongkuan.data.entity

/** A template category. */
data class SecondFolder(var _id: String = "", var category_name: String? = null)
