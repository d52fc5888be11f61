package com.example.module.tongkuan.utils

import com.example.module.tongkuan.data.entity.TemplateInfoEntity

/** The template list that the preview pages through. */
object TempDataUtil {
    @JvmField
    var templateDataList: List<TemplateInfoEntity>? = null

    fun setTemplateDataList(list: List<TemplateInfoEntity>) {
        templateDataList = list
    }
}
