// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The template's background: bgLayerWidth x bgLayerHeight is the template's own size (its
 * ratio sizes the canvas and the export); it is drawn over the whole canvas as a colour and,
 * when set, a bitmap centre-cropped on top.
 */
public class PvsBackgroundLayer extends PvsLayer {
    private int bgLayerWidth;
    private int bgLayerHeight;
    private int color = Color.WHITE;
    private Bitmap bitmap;

    @Override
    public int type() {
        return TYPE_BACKGROUND;
    }

    @Override
    public PvsLayer copy() {
        PvsBackgroundLayer copy = copyBaseTo(new PvsBackgroundLayer());
        copy.bgLayerWidth = bgLayerWidth;
        copy.bgLayerHeight = bgLayerHeight;
        copy.color = color;
        copy.bitmap = bitmap;
        return copy;
    }

    /** Fills {@code canvasRect}; pos and rotation do not apply to the background. */
    public void drawBackground(Canvas canvas, RectF canvasRect) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(color);
        canvas.drawRect(canvasRect, paint);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap,
                    PvsImageLayer.centreCrop(bitmap.getWidth(), bitmap.getHeight(), canvasRect),
                    canvasRect, paint);
        }
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawBackground(canvas, getPos());
    }

    public int getBgLayerWidth() {
        return bgLayerWidth;
    }

    public void setBgLayerWidth(int bgLayerWidth) {
        this.bgLayerWidth = bgLayerWidth;
    }

    public int getBgLayerHeight() {
        return bgLayerHeight;
    }

    public void setBgLayerHeight(int bgLayerHeight) {
        this.bgLayerHeight = bgLayerHeight;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
