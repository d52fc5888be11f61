/*
 * Replacement for SuperTextView's ShapeGradientAngle (com.allen.library), which no registry serves.
 * Written from its callers: the direction of a button's gradient background.
 */
package com.allen.library.helper;

import android.graphics.drawable.GradientDrawable;

public enum ShapeGradientAngle {
  LEFT_RIGHT(GradientDrawable.Orientation.LEFT_RIGHT),
  RIGHT_LEFT(GradientDrawable.Orientation.RIGHT_LEFT),
  TOP_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
  BOTTOM_TOP(GradientDrawable.Orientation.BOTTOM_TOP),
  TL_BR(GradientDrawable.Orientation.TL_BR),
  TR_BL(GradientDrawable.Orientation.TR_BL),
  BL_TR(GradientDrawable.Orientation.BL_TR),
  BR_TL(GradientDrawable.Orientation.BR_TL);

  final GradientDrawable.Orientation orientation;

  ShapeGradientAngle(GradientDrawable.Orientation orientation) {
    this.orientation = orientation;
  }
}
