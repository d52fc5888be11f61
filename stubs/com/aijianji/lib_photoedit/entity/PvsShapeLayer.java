// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.entity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A filled shape (rectangle or oval) in the layer's box. */
public class PvsShapeLayer extends PvsLayer {
    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_OVAL = 1;

    private int color = Color.GRAY;
    private int shapeType = SHAPE_RECT;

    @Override
    public int type() {
        return TYPE_SHAPE;
    }

    @Override
    public PvsLayer copy() {
        PvsShapeLayer copy = copyBaseTo(new PvsShapeLayer());
        copy.color = color;
        copy.shapeType = shapeType;
        return copy;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        if (shapeType == SHAPE_OVAL) {
            canvas.drawOval(getPos(), paint);
        } else {
            canvas.drawRect(getPos(), paint);
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }
}
