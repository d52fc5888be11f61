/*
 * Binds a layout that is a single RecyclerView, used as both the root and rv. bind only
 * null-checks and casts the view it is given.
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
 * Holds the views of R.layout.fragment_tong_kuan_pager. Every public field is non-null once bind returns.
 */
public final class FragmentTongKuanPagerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentTongKuanPagerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTongKuanPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTongKuanPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the RecyclerView itself is returned. addView below attaches it and
    // fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_tong_kuan_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTongKuanPagerBinding bind(@NonNull View rootView) {
    // Required because a null would otherwise pass the cast and produce null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both fields get the same object; a root that is not a RecyclerView throws
    // ClassCastException.
    return new FragmentTongKuanPagerBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
