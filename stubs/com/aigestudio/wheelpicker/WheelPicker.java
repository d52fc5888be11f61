/*
 * Replacement for AigeStudio WheelPicker's base wheel, which no registry serves. Written from its
 * callers: a WheelView (the AndroidPicker replacement) that reports the chosen item and its
 * position through OnItemSelectedListener.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class WheelPicker extends WheelView {
  public interface OnItemSelectedListener {
    void onItemSelected(WheelPicker picker, Object data, int position);
  }

  private OnItemSelectedListener onItemSelectedListener;

  public WheelPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    onItemSelectedListener = listener;
  }

  @Override
  protected void onSelected(int position) {
    super.onSelected(position);
    if (onItemSelectedListener != null) {
      onItemSelectedListener.onItemSelected(this, getCurrentItem(), position);
    }
  }
}
