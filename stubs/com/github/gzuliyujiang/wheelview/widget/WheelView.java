/*
 * Replacement for AndroidPicker's WheelView (com.github.gzuliyujiang:WheelView), which no registry
 * serves. Written from its callers: a vertical wheel that draws its items around the selected one;
 * the user drags an item into the middle (or taps one) and the new position is reported through
 * OnWheelChangedListener.onWheelSelected. It snaps without animation and does not loop.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
  public static final int SCROLL_STATE_IDLE = 0;
  public static final int SCROLL_STATE_DRAGGING = 1;
  private static final int VISIBLE_ITEMS = 5;

  private final List<Object> data = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int itemHeight;
  private final int touchSlop;
  private int currentPosition;
  private float offset;
  private float downY;
  private float lastY;
  private OnWheelChangedListener listener;

  public WheelView(Context context) {
    this(context, null);
  }

  public WheelView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
        getResources().getDisplayMetrics()));
    paint.setTextAlign(Paint.Align.CENTER);
    itemHeight = Math.round(paint.getTextSize() * 2.2f);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setData(List<?> items) {
    data.clear();
    data.addAll(items);
    currentPosition = Math.max(0, Math.min(currentPosition, data.size() - 1));
    offset = 0;
    requestLayout();
    invalidate();
  }

  public void setOnWheelChangedListener(OnWheelChangedListener listener) {
    this.listener = listener;
  }

  /** Selects a position without reporting it, as a preset does. */
  public void setDefaultPosition(int position) {
    currentPosition = Math.max(0, Math.min(position, data.size() - 1));
    invalidate();
  }

  public int getCurrentPosition() {
    return currentPosition;
  }

  public Object getCurrentItem() {
    return data.isEmpty() ? null : data.get(currentPosition);
  }

  /** Called after the user moves the wheel to a new position. */
  protected void onSelected(int position) {
    if (listener != null) {
      listener.onWheelSelected(this, position);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float textWidth = paint.measureText("00");
    for (Object item : data) {
      textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
    }
    int width = Math.round(textWidth + paint.getTextSize() / 2) + getPaddingLeft()
        + getPaddingRight();
    int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec),
        resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float centerY = getHeight() / 2f;
    float centerX = getWidth() / 2f;
    paint.setColor(Color.LTGRAY);
    canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
    canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    float baseline = (paint.descent() + paint.ascent()) / 2f;
    for (int i = 0; i < data.size(); i++) {
      float y = centerY + (i - currentPosition) * itemHeight - offset;
      if (y < -itemHeight || y > getHeight() + itemHeight) {
        continue;
      }
      boolean selected = Math.abs(y - centerY) < itemHeight / 2f;
      paint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
      canvas.drawText(String.valueOf(data.get(i)), centerX, y - baseline, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (data.isEmpty()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = lastY = event.getY();
        if (getParent() != null) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
        return true;
      case MotionEvent.ACTION_MOVE:
        // Dragging up (finger moving to smaller y) brings later items into the middle.
        offset += lastY - event.getY();
        lastY = event.getY();
        float min = -currentPosition * itemHeight;
        float max = (data.size() - 1 - currentPosition) * itemHeight;
        offset = Math.max(min, Math.min(max, offset));
        if (listener != null) {
          listener.onWheelScrolled(this, Math.round(offset));
        }
        invalidate();
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // The snap here uses only the dragged distance, with no fling: AndroidPicker's WheelView
        // tracks the release velocity and keeps scrolling after a quick swipe, but in this stub
        // the wheel moves no further than the finger went.
        int steps = Math.round(offset / itemHeight);
        if (Math.abs(event.getY() - downY) < touchSlop
            && event.getActionMasked() == MotionEvent.ACTION_UP) {
          steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
        }
        offset = 0;
        int position = Math.max(0, Math.min(currentPosition + steps, data.size() - 1));
        setScrollState(SCROLL_STATE_IDLE);
        if (position != currentPosition) {
          currentPosition = position;
          onSelected(position);
        }
        invalidate();
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void setScrollState(int state) {
    if (listener != null) {
      listener.onWheelScrollStateChanged(this, state);
    }
  }
}
