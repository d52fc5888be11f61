/*
 * Replacement for SuperTextView's ShapeTextView (com.allen.library), which no registry serves.
 * Written from its callers: a TextView whose shape background is set through getShapeBuilder().
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.allen.library.helper.ShapeBuilder;

public class ShapeTextView extends TextView {
  private final ShapeBuilder shapeBuilder = new ShapeBuilder();

  public ShapeTextView(Context context) {
    super(context);
  }

  public ShapeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public ShapeBuilder getShapeBuilder() {
    return shapeBuilder;
  }
}
