/*
 * Replacement for AigeStudio WheelPicker's WheelYearPicker, which no registry serves. Written from
 * its callers: a wheel of the years of an inclusive frame.
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
  private int yearStart;

  public WheelYearPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    setYearFrame(1900, 2100);
  }

  public void setYearFrame(int start, int end) {
    List<Integer> years = new ArrayList<>();
    for (int year = start; year <= end; year++) {
      years.add(year);
    }
    yearStart = start;
    setData(years);
  }

  public void setSelectedYear(int year) {
    setDefaultPosition(year - yearStart);
  }

  public int getSelectedYear() {
    return (Integer) getCurrentItem();
  }
}
