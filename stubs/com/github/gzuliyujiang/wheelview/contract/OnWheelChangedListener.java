/*
 * Replacement for AndroidPicker's OnWheelChangedListener (com.github.gzuliyujiang:WheelView), which
 * no registry serves. Written from its callers: what a WheelView reports while the user turns it.
 */
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public interface OnWheelChangedListener {
  void onWheelScrolled(WheelView view, int offset);

  void onWheelSelected(WheelView view, int position);

  void onWheelScrollStateChanged(WheelView view, int state);

  void onWheelLoopFinished(WheelView view);
}
