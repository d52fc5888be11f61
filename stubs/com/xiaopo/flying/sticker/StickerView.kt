/*
 * Replacement for the sticker view (the library is not served): a layer that draws its stickers
 * over the view beneath it. A new sticker is placed at the centre and selected; a touch selects the
 * topmost sticker under it (framed) and drags it; a touch elsewhere or clearSelect() drops the
 * selection, so a capture shows no frame.
 */
package com.xiaopo.flying.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val stickers = mutableListOf<Sticker>()
    private var selected: Sticker? = null
    private var lastX = 0f
    private var lastY = 0f
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }

    /**
     * The layout params the layer shares with the view it covers, so both take the same bounds.
     */
    var frameLayoutParams: ViewGroup.LayoutParams
        get() = layoutParams
        set(value) {
            layoutParams = value
        }

    val stickerCount: Int get() = stickers.size

    fun addSticker(sticker: Sticker) {
        sticker.x = (width - sticker.width) / 2f
        sticker.y = (height - sticker.height) / 2f
        stickers.add(sticker)
        selected = sticker
        invalidate()
    }

    fun removeAllStickers() {
        stickers.clear()
        clearSelect()
    }

    fun clearSelect() {
        selected = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        for (s in stickers) {
            canvas.save()
            canvas.translate(s.x, s.y)
            s.draw(canvas)
            if (s === selected) {
                canvas.drawRect(0f, 0f, s.width.toFloat(), s.height.toFloat(), framePaint)
            }
            canvas.restore()
        }
    }

    /**
     * Only one-finger drags act in this stub. The library's sticker view also zooms and rotates
     * the selected sticker by pinch.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                selected = stickers.lastOrNull { it.contains(event.x, event.y) }
                invalidate()
                // Touches off the stickers go on to the view beneath.
                if (selected == null) return false
            }
            MotionEvent.ACTION_MOVE -> selected?.let {
                it.x += event.x - lastX
                it.y += event.y - lastY
                invalidate()
            }
        }
        lastX = event.x
        lastY = event.y
        return true
    }
}
