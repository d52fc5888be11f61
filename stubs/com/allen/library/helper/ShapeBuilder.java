/*
 * Replacement for SuperTextView's ShapeBuilder (com.allen.library), which no registry serves.
 * Written from its callers: collects corner radius, solid or gradient fill and stroke, and
 * into(View) sets the GradientDrawable they describe as the view's background.
 */
package com.allen.library.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeBuilder {
  private float cornersRadius;
  private int solidColor;
  private Integer gradientStartColor;
  private int gradientEndColor;
  private ShapeGradientAngle gradientAngle = ShapeGradientAngle.LEFT_RIGHT;
  private int strokeColor;
  private int strokeWidth;

  public ShapeBuilder setShapeCornersRadius(float radius) {
    cornersRadius = radius;
    return this;
  }

  public ShapeBuilder setShapeSolidColor(int color) {
    solidColor = color;
    return this;
  }

  public ShapeBuilder setShapeGradientStartColor(int color) {
    gradientStartColor = color;
    return this;
  }

  public ShapeBuilder setShapeGradientEndColor(int color) {
    gradientEndColor = color;
    return this;
  }

  public ShapeBuilder setShapeGradientAngle(ShapeGradientAngle angle) {
    gradientAngle = angle;
    return this;
  }

  public ShapeBuilder setShapeStrokeColor(int color) {
    strokeColor = color;
    return this;
  }

  public ShapeBuilder setShapeStrokeWidth(int width) {
    strokeWidth = width;
    return this;
  }

  public void into(View view) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setCornerRadius(cornersRadius);
    if (gradientStartColor != null) {
      drawable.setOrientation(gradientAngle.orientation);
      drawable.setColors(new int[] {gradientStartColor, gradientEndColor});
    } else {
      drawable.setColor(solidColor);
    }
    if (strokeWidth > 0) {
      drawable.setStroke(strokeWidth, strokeColor);
    }
    view.setBackground(drawable);
  }
}
