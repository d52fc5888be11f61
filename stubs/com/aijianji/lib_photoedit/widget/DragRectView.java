// Replacement for the unserved com.aijianji.lib_photoedit library, written from its callers
// (the tongkuan template editors); not the library's own source.
package com.aijianji.lib_photoedit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.aijianji.lib_photoedit.entity.PvsLayer;
import com.aijianji.lib_photoedit.interfaces.CanvasSizeChangeListener;

/**
 * The selection box, laid over a PvsEditView: a frame around the selected layer with a delete
 * handle (top left), a copy handle (top right), an edit handle for image and text layers
 * (bottom left) and a scale-and-rotate handle (bottom right). Dragging inside the frame moves
 * the layer. The view does not change layers itself: it reports every gesture to its
 * OnDragGestureListener, in canvas pixels. Touches away from the selection fall through to
 * the edit view below; one on no layer closes the selection.
 */
public class DragRectView extends View implements CanvasSizeChangeListener {
    /** In this mode the edit handle and a tap on the selected layer go to the CutSameActionCallback. */
    public static final int MODE_CUT_SAME = 6;
    public static final int EDIT_TYPE_SHAPE = 3;
    public static final int EDIT_TYPE_IMAGE = 4;
    public static final int EDIT_TYPE_TEXT = 5;

    private static final int NONE = -1;
    private static final int HANDLE_DELETE = 0;
    private static final int HANDLE_COPY = 1;
    private static final int HANDLE_SCALE_ROTATE = 2;
    private static final int HANDLE_EDIT = 3;
    private static final int MOVE = 4;
    private static final int[] HANDLE_COLORS = {0xFFE53935, 0xFF1E88E5, 0xFFFB8C00, 0xFF43A047};

    public interface OnDragGestureListener {
        void onScaleAndRotate(PvsLayer pvsLayer, RectF realRect, float mScale, float rotateAngle);

        void onTranslation(PvsLayer pvsLayer, RectF realRect);

        void onScaleAndRotateEnd(PvsLayer pvsOldLayer, PvsLayer pvsLayer, RectF realRect, float mScale, float rotateAngle);

        void onTranslationEnd(PvsLayer pvsOldLayer, PvsLayer pvsLayer, RectF realRect);

        void onClickDelete(PvsLayer pvsLayer);

        void onClickCopy(PvsLayer pvsLayer);

        void onClickEdit(PvsLayer pvsLayer);

        void onClickCloseEditStatus();

        void onSwitchLayer(PvsLayer pvsLayer);
    }

    public interface CutSameActionCallback {
        void onClickReplaceImage(PvsLayer pvsLayer);

        void onClickCropImage(PvsLayer pvsLayer);

        void onClickEditText(PvsLayer pvsLayer);
    }

    private PvsEditView pvsEditView;
    private OnDragGestureListener onDragGestureListener;
    private CutSameActionCallback cutSameActionCallback;
    private int mode;
    private int editType;
    private PvsLayer layer;

    private int touchMode = NONE;
    private boolean moved;
    private PvsLayer oldLayer;
    private final RectF startRect = new RectF();
    private final RectF realRect = new RectF();
    private float downX;
    private float downY;
    private float pivotX;
    private float pivotY;
    private float startDistance;
    private double startAngle;
    private float startScale;
    private float startRotation;
    private float currentScale;
    private float currentRotation;

    private final float handleRadius;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DragRectView(Context context) {
        this(context, null);
    }

    public DragRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 11 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setPvsEditView(PvsEditView pvsEditView) {
        this.pvsEditView = pvsEditView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnDragGestureListener(OnDragGestureListener listener) {
        onDragGestureListener = listener;
    }

    public void setOnCutSameActionCallback(CutSameActionCallback callback) {
        cutSameActionCallback = callback;
    }

    /** Selects {@code pvsLayer}: 3 = shape, 4 = image, 5 = text; a new selection is reported as a tap's is. */
    public void setEditTypeAndShow(int editType, PvsLayer pvsLayer) {
        if (pvsLayer != layer && onDragGestureListener != null) {
            onDragGestureListener.onSwitchLayer(pvsLayer);
        }
        this.editType = editType;
        this.layer = pvsLayer;
        invalidate();
    }

    /** Hides the box (no listener call). */
    public void dismiss() {
        layer = null;
        touchMode = NONE;
        invalidate();
    }

    /** Hides the box and forgets any gesture in progress. */
    public void clearAllStatus() {
        dismiss();
        editType = 0;
        oldLayer = null;
        moved = false;
    }

    @Override
    public void onCanvasSizeChanged(int canvasWidth, int canvasHeight) {
        invalidate();
    }

    /** Offset from this view's coordinates to the edit view's. */
    private PointF editViewOffset() {
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        pvsEditView.getLocationInWindow(theirs);
        return new PointF(mine[0] - theirs[0], mine[1] - theirs[1]);
    }

    /** The canvas's top-left corner in this view's coordinates. */
    private PointF canvasOrigin() {
        PointF offset = editViewOffset();
        RectF canvasRect = pvsEditView.getCanvasRect();
        return new PointF(canvasRect.left - offset.x, canvasRect.top - offset.y);
    }

    /** The corners of the rotated box in this view: top left, top right, bottom right, bottom left. */
    private float[] corners(PointF origin) {
        RectF p = layer.getPos();
        float[] points = {p.left, p.top, p.right, p.top, p.right, p.bottom, p.left, p.bottom};
        Matrix m = new Matrix();
        m.setRotate(layer.getRotation(), p.centerX(), p.centerY());
        m.postTranslate(origin.x, origin.y);
        m.mapPoints(points);
        return points;
    }

    private boolean hasEditHandle() {
        return editType == EDIT_TYPE_IMAGE || editType == EDIT_TYPE_TEXT;
    }

    private int handleAt(float x, float y, PointF origin) {
        float[] c = corners(origin);
        for (int h = HANDLE_DELETE; h <= HANDLE_EDIT; h++) {
            if (h == HANDLE_EDIT && !hasEditHandle()) {
                continue;
            }
            if (Math.hypot(x - c[2 * h], y - c[2 * h + 1]) <= handleRadius * 1.5f) {
                return h;
            }
        }
        return NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pvsEditView == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(x, y);
            case MotionEvent.ACTION_MOVE:
                onMove(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                onUp(x, y);
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
            default:
                return touchMode != NONE;
        }
    }

    private boolean onDown(float x, float y) {
        touchMode = NONE;
        moved = false;
        downX = x;
        downY = y;
        if (layer != null) {
            PointF origin = canvasOrigin();
            int handle = handleAt(x, y, origin);
            if (handle != NONE) {
                touchMode = handle;
            } else if (layer.containsPoint(x - origin.x, y - origin.y)) {
                touchMode = MOVE;
            }
            if (touchMode == MOVE || touchMode == HANDLE_SCALE_ROTATE) {
                oldLayer = layer.copy();
                startRect.set(layer.getPos());
                realRect.set(startRect);
                startScale = layer.getScaleX();
                startRotation = layer.getRotation();
                currentScale = startScale;
                currentRotation = startRotation;
                pivotX = origin.x + startRect.centerX();
                pivotY = origin.y + startRect.centerY();
                startDistance = Math.max(1f, (float) Math.hypot(x - pivotX, y - pivotY));
                startAngle = Math.atan2(y - pivotY, x - pivotX);
            }
            if (touchMode != NONE) {
                return true;
            }
            // Away from the selection: the tap belongs to the edit view below.
            PointF offset = editViewOffset();
            PvsLayer hit = pvsEditView.findLayerAt(x + offset.x, y + offset.y);
            if (hit == null) {
                dismiss();
                if (onDragGestureListener != null) {
                    onDragGestureListener.onClickCloseEditStatus();
                }
            } else if (hit != layer && onDragGestureListener != null) {
                onDragGestureListener.onSwitchLayer(hit);
            }
        }
        return false;
    }

    private void onMove(float x, float y) {
        if (touchMode != MOVE && touchMode != HANDLE_SCALE_ROTATE || layer == null) {
            return;
        }
        if (!moved && Math.hypot(x - downX, y - downY) <= touchSlop) {
            return;
        }
        moved = true;
        if (touchMode == MOVE) {
            realRect.set(startRect);
            realRect.offset(x - downX, y - downY);
            if (onDragGestureListener != null) {
                onDragGestureListener.onTranslation(layer, new RectF(realRect));
            }
        } else {
            float minFactor = handleRadius * 2 / Math.max(1f, Math.min(startRect.width(), startRect.height()));
            float factor = Math.max(minFactor, (float) Math.hypot(x - pivotX, y - pivotY) / startDistance);
            float halfW = startRect.width() * factor / 2;
            float halfH = startRect.height() * factor / 2;
            realRect.set(startRect.centerX() - halfW, startRect.centerY() - halfH,
                    startRect.centerX() + halfW, startRect.centerY() + halfH);
            currentScale = startScale * factor;
            currentRotation = startRotation
                    + (float) Math.toDegrees(Math.atan2(y - pivotY, x - pivotX) - startAngle);
            if (onDragGestureListener != null) {
                onDragGestureListener.onScaleAndRotate(layer, new RectF(realRect), currentScale, currentRotation);
            }
        }
        invalidate();
    }

    private void onUp(float x, float y) {
        int gesture = touchMode;
        touchMode = NONE;
        PvsLayer target = layer;
        if (target == null || onDragGestureListener == null) {
            return;
        }
        if (gesture == MOVE || gesture == HANDLE_SCALE_ROTATE) {
            if (!moved) {
                if (gesture == MOVE) {
                    onTapSelected(target);
                }
            } else if (gesture == MOVE) {
                onDragGestureListener.onTranslationEnd(oldLayer, target, new RectF(realRect));
            } else {
                onDragGestureListener.onScaleAndRotateEnd(oldLayer, target, new RectF(realRect), currentScale, currentRotation);
            }
            oldLayer = null;
            invalidate();
            return;
        }
        if (gesture == NONE || handleAt(x, y, canvasOrigin()) != gesture) {
            return;
        }
        if (gesture == HANDLE_DELETE) {
            onDragGestureListener.onClickDelete(target);
            dismiss();
        } else if (gesture == HANDLE_COPY) {
            onDragGestureListener.onClickCopy(target);
        } else if (gesture == HANDLE_EDIT) {
            onDragGestureListener.onClickEdit(target);
            if (mode == MODE_CUT_SAME && cutSameActionCallback != null) {
                if (target.type() == PvsLayer.TYPE_IMAGE) {
                    cutSameActionCallback.onClickCropImage(target);
                } else if (target.type() == PvsLayer.TYPE_TEXT) {
                    cutSameActionCallback.onClickEditText(target);
                }
            }
        }
    }

    /** A tap on the layer that is already selected: replace its image or edit its text. */
    private void onTapSelected(PvsLayer target) {
        if (mode != MODE_CUT_SAME || cutSameActionCallback == null) {
            return;
        }
        if (target.type() == PvsLayer.TYPE_IMAGE) {
            cutSameActionCallback.onClickReplaceImage(target);
        } else if (target.type() == PvsLayer.TYPE_TEXT) {
            cutSameActionCallback.onClickEditText(target);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer == null || pvsEditView == null) {
            return;
        }
        PointF origin = canvasOrigin();
        RectF p = layer.getPos();
        float density = getResources().getDisplayMetrics().density;
        canvas.save();
        canvas.translate(origin.x, origin.y);
        canvas.rotate(layer.getRotation(), p.centerX(), p.centerY());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(0xFF3D7BFF);
        canvas.drawRect(p, paint);
        canvas.restore();

        String[] labels = {"删", "复", "转", layer.type() == PvsLayer.TYPE_IMAGE ? "裁" : "改"};
        float[] c = corners(origin);
        paint.setStyle(Paint.Style.FILL);
        for (int h = HANDLE_DELETE; h <= HANDLE_EDIT; h++) {
            if (h == HANDLE_EDIT && !hasEditHandle()) {
                continue;
            }
            paint.setColor(HANDLE_COLORS[h]);
            canvas.drawCircle(c[2 * h], c[2 * h + 1], handleRadius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(labels[h], c[2 * h], c[2 * h + 1] - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
