// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/** A photo slot: the bitmap fills the box, centre-cropped to the box's ratio. */
public class PvsImageLayer extends PvsLayer {
    private Bitmap bitmap;

    @Override
    public int type() {
        return TYPE_IMAGE;
    }

    @Override
    public PvsLayer copy() {
        PvsImageLayer copy = copyBaseTo(new PvsImageLayer());
        copy.bitmap = bitmap;
        return copy;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF pos = getPos();
        if (bitmap == null || bitmap.isRecycled()) {
            paint.setColor(Color.LTGRAY);
            canvas.drawRect(pos, paint);
            return;
        }
        canvas.drawBitmap(bitmap, centreCrop(bitmap.getWidth(), bitmap.getHeight(), pos), pos, paint);
    }

    /** The centred part of a w x h image that has the ratio of {@code box}. */
    static Rect centreCrop(int w, int h, RectF box) {
        float ratio = box.width() / box.height();
        if (w > h * ratio) {
            int cw = Math.round(h * ratio);
            return new Rect((w - cw) / 2, 0, (w - cw) / 2 + cw, h);
        }
        int ch = Math.round(w / ratio);
        return new Rect(0, (h - ch) / 2, w, (h - ch) / 2 + ch);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
