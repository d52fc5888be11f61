package com.dratevio.lib_picker

import com.allen.library.helper.ShapeGradientAngle

/**
 * Look and click action of a picker button. Every field is in the constructor so copy() starts from
 * all current values of the shared [btnOption]. A gradient start of "#00000000" means no gradient and
 * a stroke width of 0 means no stroke.
 */
data class BtnOption(
    var text: String = "确定",
    var textColor: String = "#FFFFFF",
    var shapeCornersRadius: Float = 40f,
    var shapeSolidColor: String = "#3F7BFF",
    var shapeGradientStartColor: String = "#00000000",
    var shapeGradientEndColor: String = "#00000000",
    var shapeGradientAngle: ShapeGradientAngle = ShapeGradientAngle.LEFT_RIGHT,
    var shapeStrokeColor: String = "#00000000",
    var shapeStrokeWidth: Int = 0,
    var click: ((List<Int>) -> Unit)? = null
) {
    companion object {
        /**
         * One shared instance whose fields can be changed: a change made through it shows wherever
         * btnOption is read, so copy() it to vary one picker.
         */
        val btnOption = BtnOption()
    }
}
