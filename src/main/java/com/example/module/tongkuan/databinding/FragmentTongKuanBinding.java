/*
 * Binds a fragment layout whose ConstraintLayout root holds two TextViews, a RecyclerView and a
 * FrameLayout. inflate inflates unattached, adds the root to the parent if asked, and calls bind.
 * bind looks up the four children in order and throws a NullPointerException naming the first
 * missing id.
 */
package com.example.module.tongkuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module.tongkuan.R;

/**
 * Holds the views of R.layout.fragment_tong_kuan. Every public field is non-null once bind returns.
 */
public final class FragmentTongKuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final TextView tvJingXuanMoBanMore;

  @NonNull
  public final RecyclerView rv;

  /**
   * Found through R.id.ad_flow; the field name is the camel-cased form of that id.
   */
  @NonNull
  public final FrameLayout adFlow;

  private FragmentTongKuanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivTitle, @NonNull TextView tvJingXuanMoBanMore, @NonNull RecyclerView rv, @NonNull FrameLayout adFlow) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tvJingXuanMoBanMore = tvJingXuanMoBanMore;
    this.rv = rv;
    this.adFlow = adFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTongKuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTongKuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. The addView below
    // attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tong_kuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTongKuanBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the first missing
    // child.
    missingId: {
      id = R.id.ivTitle;
      // Searches beneath rootView only; a view of another type under this id throws
      // ClassCastException here.
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvJingXuanMoBanMore;
      TextView tvJingXuanMoBanMore = ViewBindings.findChildViewById(rootView, id);
      if (tvJingXuanMoBanMore == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.ad_flow;
      FrameLayout adFlow = ViewBindings.findChildViewById(rootView, id);
      if (adFlow == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentTongKuanBinding((ConstraintLayout) rootView, ivTitle, tvJingXuanMoBanMore, rv, adFlow);
    }
    // Resource name of the missing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
