// Replacement for the unserved uCrop crop view, written from its caller (tongkuan's
// CropImageActivity); not the library's own source.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the image so that the crop region fills the crop frame; dragging pans the region over
 * the image. The region is the largest part of the image with the target ratio (centred until
 * panned); getCropBitmap() cuts it out and scales it down to the maximum result size.
 */
public class GestureCropImageView extends View {
    OverlayView overlayView;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private volatile Bitmap bitmap;
    private volatile float targetAspectRatio;
    private volatile int maxResultImageSizeX;
    private volatile int maxResultImageSizeY;
    /** Centre of the crop region in image pixels. */
    private volatile float regionCenterX;
    private volatile float regionCenterY;
    private float lastX;
    private float lastY;

    /**
     * This constructor is package-private here, unlike uCrop's view, whose constructor is public.
     * Only code in this package can build one.
     */
    GestureCropImageView(Context context) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            regionCenterX = bitmap.getWidth() / 2f;
            regionCenterY = bitmap.getHeight() / 2f;
        }
        refresh();
    }

    /** Width / height of the result; 0 or less keeps the image's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        refresh();
    }

    /** The result is at most this wide (0: no limit). */
    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    /** The result is at most this high (0: no limit). */
    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    /** The crop region cut out of the image, scaled down to the maximum size; null without an image. */
    public Bitmap getCropBitmap() {
        Bitmap source = bitmap;
        if (source == null) {
            return null;
        }
        Rect region = cropRegion(source);
        float factor = 1f;
        if (maxResultImageSizeX > 0) {
            factor = Math.min(factor, (float) maxResultImageSizeX / region.width());
        }
        if (maxResultImageSizeY > 0) {
            factor = Math.min(factor, (float) maxResultImageSizeY / region.height());
        }
        Bitmap cropped = Bitmap.createBitmap(source, region.left, region.top, region.width(), region.height());
        if (factor >= 1f) {
            return cropped;
        }
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(region.width() * factor)),
                Math.max(1, Math.round(region.height() * factor)), true);
    }

    private float ratio(Bitmap source) {
        return targetAspectRatio > 0 ? targetAspectRatio : (float) source.getWidth() / source.getHeight();
    }

    /** The largest part of the image with the target ratio, around the region centre, inside the image. */
    private Rect cropRegion(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        float ratio = ratio(source);
        int cw = w;
        int ch = Math.round(w / ratio);
        if (ch > h) {
            ch = h;
            cw = Math.min(w, Math.round(h * ratio));
        }
        int left = Math.round(Math.max(0, Math.min(w - cw, regionCenterX - cw / 2f)));
        int top = Math.round(Math.max(0, Math.min(h - ch, regionCenterY - ch / 2f)));
        return new Rect(left, top, left + cw, top + ch);
    }

    /** The frame in view pixels: the target ratio fitted inside the view, 16dp from its edges. */
    RectF getCropFrame() {
        Bitmap source = bitmap;
        float pad = 16 * getResources().getDisplayMetrics().density;
        float availW = getWidth() - 2 * pad;
        float availH = getHeight() - 2 * pad;
        if (source == null || availW <= 0 || availH <= 0) {
            return new RectF();
        }
        float ratio = ratio(source);
        float fw = availW;
        float fh = availW / ratio;
        if (fh > availH) {
            fh = availH;
            fw = availH * ratio;
        }
        float left = (getWidth() - fw) / 2;
        float top = (getHeight() - fh) / 2;
        return new RectF(left, top, left + fw, top + fh);
    }

    private void refresh() {
        invalidate();
        if (overlayView != null) {
            overlayView.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap source = bitmap;
        RectF frame = getCropFrame();
        if (source == null || frame.isEmpty()) {
            return;
        }
        Rect region = cropRegion(source);
        float scale = frame.width() / region.width();
        Matrix m = new Matrix();
        m.setTranslate(-region.left, -region.top);
        m.postScale(scale, scale);
        m.postTranslate(frame.left, frame.top);
        canvas.drawBitmap(source, m, paint);
    }

    /**
     * Only one-finger panning acts in this stub. uCrop's crop view also zooms the image by pinch,
     * which this one does not.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap source = bitmap;
        RectF frame = getCropFrame();
        if (source == null || frame.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            Rect region = cropRegion(source);
            float scale = frame.width() / region.width();
            regionCenterX = region.exactCenterX() - (event.getX() - lastX) / scale;
            regionCenterY = region.exactCenterY() - (event.getY() - lastY) / scale;
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
