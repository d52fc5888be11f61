/*
 * Replacement for AigeStudio WheelPicker's WheelDayPicker, which no registry serves. Written from
 * its callers: a wheel of the days of the current month (28 to 31 of them).
 */
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {
  public WheelDayPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    List<Integer> days = new ArrayList<>();
    int count = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    for (int day = 1; day <= count; day++) {
      days.add(day);
    }
    setData(days);
  }

  public void setSelectedDay(int day) {
    setDefaultPosition(day - 1);
  }
}
