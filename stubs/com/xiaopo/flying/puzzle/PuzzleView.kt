/*
 * Replacement for the puzzle library's PuzzleView (the library is not served). It lays the pieces
 * out in the layout's areas, one piece an area in order, each centre-cropped into its area inset by
 * the piece padding and rounded by the piece radian, and draws the optional lines. An area without a
 * piece shows a light placeholder. When touch is enabled a tap selects a piece (framed in the
 * selected-line colour, with handle bars) and a tap on another piece swaps the two;
 * clearHandling() drops the selection. Swaps happen at once, without animation.
 */
package com.xiaopo.flying.puzzle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Collections

class PuzzleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var puzzleLayout: PuzzleLayout? = null
    private val pieces = mutableListOf<Bitmap>()
    private var selected = -1
    private var touchEnable = true
    private var lineSize = 4
    private var lineColor = Color.WHITE
    private var selectedLineColor = Color.BLUE
    private var handleBarColor = Color.BLUE
    private var piecePadding = 0f
    private var pieceRadian = 0f
    private var needDrawOuterLine = true
    private var needDrawLine = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * A new layout starts without pieces.
     */
    fun setPuzzleLayout(layout: PuzzleLayout) {
        puzzleLayout = layout
        clearPieces()
    }

    /**
     * Fills the free areas in order; bitmaps beyond the layout's areas are left out.
     */
    fun addPieces(bitmaps: List<Bitmap>) {
        val free = (puzzleLayout?.areaCount ?: 0) - pieces.size
        if (free > 0) pieces.addAll(bitmaps.take(free))
        invalidate()
    }

    fun clearPieces() {
        pieces.clear()
        clearHandling()
    }

    fun clearHandling() {
        selected = -1
        invalidate()
    }

    fun setTouchEnable(enable: Boolean) {
        touchEnable = enable
    }

    fun setLineSize(size: Int) {
        lineSize = size
        invalidate()
    }

    fun setLineColor(color: Int) {
        lineColor = color
        invalidate()
    }

    fun setSelectedLineColor(color: Int) {
        selectedLineColor = color
        invalidate()
    }

    fun setHandleBarColor(color: Int) {
        handleBarColor = color
        invalidate()
    }

    /**
     * Kept for the library's swap animation; this view swaps at once.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setAnimateDuration(duration: Int) = Unit

    fun setPiecePadding(padding: Float) {
        piecePadding = padding
        invalidate()
    }

    fun setPieceRadian(radian: Float) {
        pieceRadian = radian
        invalidate()
    }

    fun setNeedDrawOuterLine(need: Boolean) {
        needDrawOuterLine = need
        invalidate()
    }

    fun setNeedDrawLine(need: Boolean) {
        needDrawLine = need
        invalidate()
    }

    /**
     * The area's bounds in this view, before the piece padding.
     */
    private fun areaRect(index: Int): RectF {
        val a = puzzleLayout!!.getArea(index)
        return RectF(a.left * width, a.top * height, a.right * width, a.bottom * height)
    }

    override fun onDraw(canvas: Canvas) {
        val layout = puzzleLayout ?: return
        for (i in 0 until layout.areaCount) {
            val area = areaRect(i)
            val inner = RectF(area).apply { inset(piecePadding, piecePadding) }
            canvas.save()
            canvas.clipPath(Path().apply { addRoundRect(inner, pieceRadian, pieceRadian, Path.Direction.CW) })
            val piece = pieces.getOrNull(i)
            if (piece == null) {
                paint.style = Paint.Style.FILL
                paint.color = Color.LTGRAY
                canvas.drawRect(inner, paint)
            } else {
                canvas.drawBitmap(piece, centreCrop(piece, inner), inner, paint)
            }
            canvas.restore()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = lineSize.toFloat()
            paint.color = lineColor
            if (needDrawLine) canvas.drawRect(area, paint)
            if (i == selected) drawHandling(canvas, inner)
        }
        if (needDrawOuterLine) {
            paint.style = Paint.Style.STROKE
            paint.color = lineColor
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }

    private fun drawHandling(canvas: Canvas, r: RectF) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineSize.toFloat()
        paint.color = selectedLineColor
        canvas.drawRect(r, paint)
        paint.color = handleBarColor
        paint.strokeWidth = lineSize * 2f
        val bar = minOf(r.width(), r.height()) / 6
        canvas.drawLine(r.centerX() - bar, r.top, r.centerX() + bar, r.top, paint)
        canvas.drawLine(r.centerX() - bar, r.bottom, r.centerX() + bar, r.bottom, paint)
        canvas.drawLine(r.left, r.centerY() - bar, r.left, r.centerY() + bar, paint)
        canvas.drawLine(r.right, r.centerY() - bar, r.right, r.centerY() + bar, paint)
    }

    /**
     * The part of [b] with the aspect of [dst], centred.
     */
    private fun centreCrop(b: Bitmap, dst: RectF): Rect {
        val scale = maxOf(dst.width() / b.width, dst.height() / b.height)
        val w = (dst.width() / scale).toInt().coerceIn(1, b.width)
        val h = (dst.height() / scale).toInt().coerceIn(1, b.height)
        val left = (b.width - w) / 2
        val top = (b.height - h) / 2
        return Rect(left, top, left + w, top + h)
    }

    /**
     * Only taps act in this stub. Pinch-zooming a piece and dragging a piece or the lines between
     * areas do nothing here, though the library's view allows them.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val layout = puzzleLayout
        if (!touchEnable || layout == null) return false
        if (event.action == MotionEvent.ACTION_UP) {
            val hit = (0 until minOf(layout.areaCount, pieces.size))
                .firstOrNull { areaRect(it).contains(event.x, event.y) } ?: return true
            if (selected == -1 || selected == hit) {
                selected = hit
            } else {
                Collections.swap(pieces, selected, hit)
                selected = -1
            }
            invalidate()
        }
        return true
    }
}
