/*
 * Gives typed, final references to the views of the ct_activity_cartoom layout. Either inflate
 * overload creates the layout and hands its root to bind, or a caller passes an existing root to
 * bind itself. bind finds each required child by id, and only when all are present does it build
 * the instance, whose fields are never re-resolved afterwards.
 */
package com.dratevio.module_opencv_cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.dratevio.module_opencv_cartoon.R;
import com.lansadex.lib_base.widget.TitleBar;

public final class CtActivityCartoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final LinearLayout llTop;

  /**
   * main holds the root view, cast rather than looked up, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvTakePhoto;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private; bind is the only caller, and it passes views it has already
   * confirmed are non-null.
   */
  private CtActivityCartoomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ad,
      @NonNull ImageView ivOrigin, @NonNull LinearLayout llTop, @NonNull ConstraintLayout main,
      @NonNull TitleBar titleBar, @NonNull ShapeTextView tvTakePhoto, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ad = ad;
    this.ivOrigin = ivOrigin;
    this.llTop = llTop;
    this.main = main;
    this.titleBar = titleBar;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static CtActivityCartoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static CtActivityCartoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's root and not
    // parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.ct_activity_cartoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is ad, ivOrigin, ll_top, title_bar, tvTakePhoto, tv_tip. If all but tv_tip
   * are found, id equals R.id.tv_tip when the block is left, and that name appears in the
   * exception.
   */
  @NonNull
  public static CtActivityCartoomBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad;
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.ivOrigin;
      ImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      ShapeTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new CtActivityCartoomBinding((ConstraintLayout) rootView, ad, ivOrigin, llTop, main,
          titleBar, tvTakePhoto, tvTip);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
