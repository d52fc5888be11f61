// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One layer of the edit canvas. {@code pos} is the layer's unrotated box in canvas pixels
 * ((0,0) is the top-left corner of the canvas as shown by PvsEditView); the layer is drawn
 * rotated by {@code rotation} degrees around the centre of that box.
 */
public abstract class PvsLayer {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_SHAPE = 4;
    public static final int TYPE_BACKGROUND = 8;

    private static long nextId = 1;

    private long objectId = newId();
    private final RectF pos = new RectF();
    private final Matrix matrix = new Matrix();
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float rotation;
    private String uri;
    private int originWidth;
    private int originHeight;

    private static synchronized long newId() {
        return nextId++;
    }

    /** 1 = image, 2 = text, 4 = shape, 8 = background. */
    public abstract int type();

    /** A deep copy of the same kind (own pos and matrix; bitmaps and typefaces are shared, never changed in place). */
    public abstract PvsLayer copy();

    /** Draws the content into {@link #getPos()}; the canvas is already rotated. */
    protected abstract void drawContent(Canvas canvas);

    protected <T extends PvsLayer> T copyBaseTo(T target) {
        PvsLayer t = target;
        t.objectId = objectId;
        t.pos.set(pos);
        t.matrix.set(matrix);
        t.scaleX = scaleX;
        t.scaleY = scaleY;
        t.rotation = rotation;
        t.uri = uri;
        t.originWidth = originWidth;
        t.originHeight = originHeight;
        return target;
    }

    /** Draws the layer on a canvas whose origin is the edit canvas's top-left corner. */
    public void draw(Canvas canvas) {
        if (pos.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.rotate(rotation, pos.centerX(), pos.centerY());
        drawContent(canvas);
        canvas.restore();
    }

    /** True when the canvas point (x, y) falls inside the rotated box. */
    public boolean containsPoint(float x, float y) {
        float[] p = {x, y};
        Matrix inverse = new Matrix();
        inverse.setRotate(-rotation, pos.centerX(), pos.centerY());
        inverse.mapPoints(p);
        return pos.contains(p[0], p[1]);
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    /** The live box: changing the returned rect moves the layer. */
    public RectF getPos() {
        return pos;
    }

    public void setPos(RectF rect) {
        pos.set(rect);
    }

    /**
     * The draw transform from the layer's own box (0,0 to width,height) to canvas pixels,
     * rebuilt from pos and rotation on every call, so it always agrees with them.
     */
    public Matrix getMatrix() {
        matrix.setTranslate(pos.left, pos.top);
        matrix.postRotate(rotation, pos.centerX(), pos.centerY());
        return matrix;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public void setOriginWidth(int originWidth) {
        this.originWidth = originWidth;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public void setOriginHeight(int originHeight) {
        this.originHeight = originHeight;
    }
}
