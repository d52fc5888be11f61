package com.example.module.tongkuan.data.entity

/**
 * A template's config.json: the background ([width] x [height] template pixels, [bgColor],
 * optional [bgImage] file in the material folder) and its layers, bottom first.
 */
data class TemplateInfo(
    var width: Int = 0,
    var height: Int = 0,
    var bgColor: String? = null,
    var bgImage: String? = null,
    var layerList: List<TemplateLayer> = emptyList(),
    var parentFolder: String? = null,
)

/**
 * One layer in template pixels: [type] 1 image (a photo slot; [imgPath] is its default picture),
 * 2 text, 4 shape ([shape] 0 rect, 1 oval, in [color]). [replaceImgPath] is the photo put in the
 * slot, kept so that a draft reopens with the same photos.
 */
data class TemplateLayer(
    var type: Int = 1,
    var x: Int = 0,
    var y: Int = 0,
    var w: Int = 0,
    var h: Int = 0,
    var rotation: Float = 0f,
    var imgPath: String? = null,
    var replaceImgPath: String = "",
    var text: String? = null,
    var textColor: String? = null,
    var textSize: Float = 40f,
    var color: String? = null,
    var shape: Int = 0,
) {
    /** The id of the canvas layer built from this one (not saved). */
    @Transient
    var layerId: Long = 0
}
