/*
 * Clips an image view to a rounded rectangle whose radius comes from an XML attribute or defaults
 * to 8dp.
 */
package com.lansadex.lib_base.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.lansadex.lib_base.R

/**
 * An ImageView clipped to rounded corners (`lib_base_radius`, 8dp by default).
 */
class ShapeImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.lib_base_ShapeImageView)
        // The default is in pixels: on a density-3 screen, 8 × 3 gives 24px.
        val radius = a.getDimension(
            R.styleable.lib_base_ShapeImageView_lib_base_radius,
            8 * resources.displayMetrics.density
        )
        a.recycle()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Called whenever the outline is refreshed, so the rectangle follows the current
                // size.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without this the outline only shapes shadows; clipping the image needs it.
        clipToOutline = true
    }
}
