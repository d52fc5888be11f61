// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.aijianji.lib_photoedit.entity.PvsBackgroundLayer;
import com.aijianji.lib_photoedit.entity.PvsLayer;
import com.aijianji.lib_photoedit.entity.PvsTimeLine;
import com.aijianji.lib_photoedit.interfaces.CanvasSizeChangeListener;
import com.aijianji.lib_photoedit.interfaces.PvsEditViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit canvas: a canvasWidth x canvasHeight area centred in the view, showing the time
 * line's background and then its layers in list order. Layer positions are canvas pixels.
 * A tap hands the topmost layer under the finger to the PvsEditViewListener.
 */
public class PvsEditView extends View {
    private final PvsTimeLine pvsTimeLine = new PvsTimeLine();
    private final List<CanvasSizeChangeListener> canvasSizeChangeListeners = new ArrayList<>();
    private PvsEditViewListener pvsEditViewListener;
    private int canvasBackgroundColor = Color.TRANSPARENT;
    private final int touchSlop;
    private float downX;
    private float downY;

    public PvsEditView(Context context) {
        this(context, null);
    }

    public PvsEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PvsEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PvsTimeLine getPvsTimeLine() {
        return pvsTimeLine;
    }

    /** Shows {@code background} under the layers. */
    public void init(PvsBackgroundLayer background) {
        pvsTimeLine.setBackgroundLayer(background);
        notifyCanvas();
    }

    public void replaceBackground(PvsBackgroundLayer background) {
        init(background);
    }

    /** Appends the layers on top of those already shown. */
    public void addLayer(List<PvsLayer> layers) {
        pvsTimeLine.getLayerList().addAll(layers);
        notifyCanvas();
    }

    /** Empties the canvas: no background, no layers, no size. */
    public void resetData() {
        pvsTimeLine.getLayerList().clear();
        pvsTimeLine.setBackgroundLayer(null);
        changeCanvasSize(0, 0);
    }

    public void changeCanvasSize(int width, int height) {
        pvsTimeLine.setCanvasWidth(width);
        pvsTimeLine.setCanvasHeight(height);
        for (CanvasSizeChangeListener l : canvasSizeChangeListeners) {
            l.onCanvasSizeChanged(width, height);
        }
        notifyCanvas();
    }

    public void addCanvasSizeChangeListener(CanvasSizeChangeListener listener) {
        canvasSizeChangeListeners.add(listener);
    }

    /** The colour of the view around (and under) the canvas. */
    public void setCanvasBackgroundColor(int color) {
        canvasBackgroundColor = color;
        notifyCanvas();
    }

    public void setPvsEditViewListener(PvsEditViewListener listener) {
        pvsEditViewListener = listener;
    }

    /** Redraws after the time line or a layer changed; callable from any thread. */
    public void notifyCanvas() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /** Where the canvas lies in this view's coordinates. */
    public RectF getCanvasRect() {
        float left = (getWidth() - pvsTimeLine.getCanvasWidth()) / 2f;
        float top = (getHeight() - pvsTimeLine.getCanvasHeight()) / 2f;
        return new RectF(left, top, left + pvsTimeLine.getCanvasWidth(), top + pvsTimeLine.getCanvasHeight());
    }

    /** The topmost layer under the view point (x, y), or null. */
    public PvsLayer findLayerAt(float x, float y) {
        RectF canvasRect = getCanvasRect();
        if (!canvasRect.contains(x, y)) {
            return null;
        }
        List<PvsLayer> layers = pvsTimeLine.getLayerList();
        for (int i = layers.size() - 1; i >= 0; i--) {
            PvsLayer layer = layers.get(i);
            if (layer.containsPoint(x - canvasRect.left, y - canvasRect.top)) {
                return layer;
            }
        }
        return null;
    }

    /**
     * The canvas rendered into a new bitmap for export: the background's own size
     * (bgLayerWidth x bgLayerHeight) when it has one, else the canvas size on screen;
     * null while the canvas has no size.
     */
    public Bitmap getCanvasBitmap() {
        int canvasWidth = pvsTimeLine.getCanvasWidth();
        int canvasHeight = pvsTimeLine.getCanvasHeight();
        if (canvasWidth <= 0 || canvasHeight <= 0) {
            return null;
        }
        PvsBackgroundLayer bg = pvsTimeLine.getBackgroundLayer();
        int outWidth = canvasWidth;
        int outHeight = canvasHeight;
        if (bg != null && bg.getBgLayerWidth() > 0 && bg.getBgLayerHeight() > 0) {
            outWidth = bg.getBgLayerWidth();
            outHeight = bg.getBgLayerHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale((float) outWidth / canvasWidth, (float) outHeight / canvasHeight);
        drawCanvasContent(canvas);
        return bitmap;
    }

    private void drawCanvasContent(Canvas canvas) {
        RectF area = new RectF(0, 0, pvsTimeLine.getCanvasWidth(), pvsTimeLine.getCanvasHeight());
        canvas.save();
        canvas.clipRect(area);
        PvsBackgroundLayer bg = pvsTimeLine.getBackgroundLayer();
        if (bg != null) {
            bg.drawBackground(canvas, area);
        }
        for (PvsLayer layer : new ArrayList<>(pvsTimeLine.getLayerList())) {
            layer.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(canvasBackgroundColor);
        RectF canvasRect = getCanvasRect();
        if (canvasRect.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.translate(canvasRect.left, canvasRect.top);
        drawCanvasContent(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    PvsLayer layer = findLayerAt(event.getX(), event.getY());
                    if (layer != null && pvsEditViewListener != null) {
                        pvsEditViewListener.onClickLayer(layer);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
