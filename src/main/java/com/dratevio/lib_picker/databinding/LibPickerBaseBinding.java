/*
 * Binds the views of one picker layout: a LinearLayout root holding a title, cancel and OK shape
 * buttons, and six labelled wheels for year, month, day, hour, minute and second. Year, month and
 * day use dedicated picker widgets, and the other three share one generic wheel type. inflate
 * creates the view tree and hands it to bind, which looks up every child by id in a fixed order.
 * bind either builds the binding or throws, naming the first id it could not find. The binding
 * only holds references and sets no text, listener or wheel data.
 */
package com.dratevio.lib_picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.allen.library.shape.ShapeTextView;
import com.dratevio.lib_picker.R;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Holds the views of R.layout.lib_picker_base. Every public field is non-null once bind returns.
 */
public final class LibPickerBaseBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is typed LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final ShapeTextView tvOk;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final WheelDayPicker wheelDay;

  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final WheelView wheelMinute;

  @NonNull
  public final WheelMonthPicker wheelMonth;

  @NonNull
  public final WheelView wheelSecond;

  @NonNull
  public final WheelYearPicker wheelYear;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private LibPickerBaseBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView tvCancel,
      @NonNull TextView tvDay, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvMonth, @NonNull ShapeTextView tvOk, @NonNull TextView tvSecond,
      @NonNull TextView tvTitle, @NonNull TextView tvYear, @NonNull WheelDayPicker wheelDay,
      @NonNull WheelView wheelHour, @NonNull WheelView wheelMinute,
      @NonNull WheelMonthPicker wheelMonth, @NonNull WheelView wheelSecond,
      @NonNull WheelYearPicker wheelYear) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvMonth = tvMonth;
    this.tvOk = tvOk;
    this.tvSecond = tvSecond;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.wheelDay = wheelDay;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
    this.wheelMonth = wheelMonth;
    this.wheelSecond = wheelSecond;
    this.wheelYear = wheelYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibPickerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibPickerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
    // layout params while the layout's own root is still returned. With attachToParent true, a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.lib_picker_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibPickerBaseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left with break as soon as a lookup returns null, so id then holds
    // that view's id for the message below. The checks run in field order: if both tvDay and
    // wheelYear were absent, only tvDay would be reported.
    missingId: {
      id = R.id.tvCancel;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvOk;
      ShapeTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.wheelDay;
      WheelDayPicker wheelDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelDay == null) {
        break missingId;
      }

      id = R.id.wheelHour;
      WheelView wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheelMinute;
      WheelView wheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinute == null) {
        break missingId;
      }

      id = R.id.wheelMonth;
      WheelMonthPicker wheelMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheelSecond;
      WheelView wheelSecond = ViewBindings.findChildViewById(rootView, id);
      if (wheelSecond == null) {
        break missingId;
      }

      id = R.id.wheelYear;
      WheelYearPicker wheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelYear == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the passed root is not a LinearLayout, even when
      // every child was found.
      return new LibPickerBaseBinding((LinearLayout) rootView, tvCancel, tvDay, tvHour, tvMinute,
          tvMonth, tvOk, tvSecond, tvTitle, tvYear, wheelDay, wheelHour, wheelMinute, wheelMonth,
          wheelSecond, wheelYear);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
