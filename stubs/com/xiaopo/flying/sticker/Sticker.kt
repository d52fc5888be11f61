/*
 * Replacement for the sticker library's stickers (the sticker view is not served): a sticker is
 * something drawn at its size from its own top-left corner; the sticker view places and moves it.
 */
package com.xiaopo.flying.sticker

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

abstract class Sticker {
    /** Top-left corner in the sticker view; set when the sticker is added. */
    var x = 0f
    var y = 0f

    abstract val width: Int
    abstract val height: Int

    abstract fun draw(canvas: Canvas)

    /**
     * This tests the plain box at x, y. The library's stickers can also be scaled and rotated,
     * which this stub does not support.
     */
    fun contains(px: Float, py: Float) = px >= x && px <= x + width && py >= y && py <= y + height
}

class DrawableSticker(private val drawable: Drawable) : Sticker() {
    override val width get() = drawable.intrinsicWidth
    override val height get() = drawable.intrinsicHeight

    override fun draw(canvas: Canvas) {
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
    }
}

/**
 * One line of [text] in [color], [textSize] pixels high.
 */
class TextSticker(val text: String, textSize: Float, color: Int) : Sticker() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.textSize = textSize
        it.color = color
    }

    override val width get() = paint.measureText(text).toInt() + 1
    override val height get() = (paint.descent() - paint.ascent()).toInt() + 1

    override fun draw(canvas: Canvas) {
        canvas.drawText(text, 0f, -paint.ascent(), paint)
    }
}
