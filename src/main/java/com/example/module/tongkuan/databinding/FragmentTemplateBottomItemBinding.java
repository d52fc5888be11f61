/*
 * Binds a layout that consists of a single RecyclerView, which is both the root and the rv field.
 * bind performs no child lookups; it only checks and casts the view it is given.
 */
package com.example.module.tongkuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.module.tongkuan.R;

/**
 * Holds the views of R.layout.fragment_template_bottom_item. Every public field is non-null once bind returns.
 */
public final class FragmentTemplateBottomItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentTemplateBottomItemBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_template_bottom_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBottomItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // One cast object fills both fields; a root that is not a RecyclerView throws
    // ClassCastException.
    return new FragmentTemplateBottomItemBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
