package com.example.module.tongkuan.data.entity

/**
 * One template as the content server lists it. [parentFolder] is set on the device once its
 * material is unpacked; it ends with a separator and holds config.json.
 */
data class TemplateInfoEntity(
    var _id: String = "",
    var json_data: JsonData? = null,
    var recommend_user: RecommendUser? = null,
    var parentFolder: String? = null,
) {
    /** [localData]: the picker's result as JSON, filled in on the device. */
    data class JsonData(var serverData: ServerData? = null, var localData: String? = null)

    /**
     * [cutout] 1: the photos are cut out before the template loads. [previewBgColor]: #RRGGBB,
     * #AARRGGBB or empty. [zipUrl]: the material archive; [cover]: the preview image.
     */
    data class ServerData(
        var imageCount: Int = 1,
        var cutout: Int = 0,
        var previewBgColor: String? = null,
        var zipUrl: String? = null,
        var cover: String? = null,
    )

    /**
     * Both fields stay null when absent from the server's JSON, since every field here has a
     * default.
     */
    data class RecommendUser(var cover: String? = null, var name: String? = null)
}
