/*
 * Wraps the fragment_lv_jing layout: a HorizontalScrollView root around one RadioGroup, rgFilter.
 * The inflate overloads pass the root to bind, which finds rgFilter by id below the root and
 * throws a NullPointerException naming it if it is absent.
 */
package com.lansadex.module_kaman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_kaman.R;

/**
 * Holds the views of R.layout.fragment_lv_jing. Every public field is non-null once bind returns.
 */
public final class FragmentLvJingBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final RadioGroup rgFilter;

  private FragmentLvJingBinding(@NonNull HorizontalScrollView rootView, @NonNull RadioGroup rgFilter) {
    this.rootView = rootView;
    this.rgFilter = rgFilter;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLvJingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLvJingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the scroll view itself, even when a parent is
    // given for layout params. Attaching is then done by addView.
    View root = inflater.inflate(R.layout.fragment_lv_jing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLvJingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rgFilter;
      // The lookup starts below rootView, so the scroll view itself is never taken for rgFilter.
      RadioGroup rgFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgFilter == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view given to bind is a
      // HorizontalScrollView.
      return new FragmentLvJingBinding((HorizontalScrollView) rootView, rgFilter);
    }
    // Only reached when rgFilter is missing. The message names the id in full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
