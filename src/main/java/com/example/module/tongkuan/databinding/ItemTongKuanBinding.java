/*
 * Binding for a single-view item layout. inflate creates the layout, and bind checks that the root
 * contains a ShapeImageView with ID iv. It then returns an instance exposing that view and the
 * root ConstraintLayout, or throws if the view is absent.
 */
package com.example.module.tongkuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.ShapeImageView;
import com.example.module.tongkuan.R;

/**
 * {@link ItemTongKuanBinding} 是一个 ViewBinding 类，用于访问和操作布局文件 item_tong_kuan.xml 中的 UI 元素。
 */
public final class ItemTongKuanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView iv;

  /**
   * Private; bind is the only caller, and it passes the looked-up view only after confirming it is
   * non-null.
   */
  private ItemTongKuanBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTongKuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTongKuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the item root; a parent still
    // lends its layout params.
    View root = inflater.inflate(R.layout.item_tong_kuan, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTongKuanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv;
      // Searches below rootView, not rootView itself, so the image must be a descendant of the
      // root.
      ShapeImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new ItemTongKuanBinding((ConstraintLayout) rootView, iv);
    }
    // With one lookup, a break here always means R.id.iv was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
