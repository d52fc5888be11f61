/*
 * Gives typed, final references to the views of the st_activity_style_transfer layout, including
 * two ShapeTextView children. Both inflate overloads build the layout and call bind on its root,
 * and bind can also take a root inflated elsewhere. bind looks up every required child by id and
 * returns an instance only if none is missing; otherwise it throws.
 */
package com.dratevio.module_style_transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.dratevio.module_style_transfer.R;
import com.lansadex.lib_base.widget.TitleBar;

public final class StActivityStyleTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Assigned from the root view by cast, not by an id lookup, so main and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvChange;

  @NonNull
  public final ShapeTextView tvTakePhoto;

  /**
   * The constructor is private, so every instance passes through bind's null checks first.
   */
  private StActivityStyleTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ad, @NonNull ImageView ivOrigin, @NonNull LinearLayout llTop,
      @NonNull ConstraintLayout main, @NonNull TitleBar titleBar,
      @NonNull ShapeTextView tvChange, @NonNull ShapeTextView tvTakePhoto) {
    this.rootView = rootView;
    this.ad = ad;
    this.ivOrigin = ivOrigin;
    this.llTop = llTop;
    this.main = main;
    this.titleBar = titleBar;
    this.tvChange = tvChange;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static StActivityStyleTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent cannot work here, since addView is invoked on parent.
   */
  @NonNull
  public static StActivityStyleTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is this layout's root, which bind
    // needs; attaching happens just below when requested.
    View root = inflater.inflate(R.layout.st_activity_style_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are resolved in the order ad, ivOrigin, ll_top, title_bar, tvChange, tvTakePhoto. If
   * tvChange is missing, id is R.id.tvChange when the block breaks, tvTakePhoto is never searched,
   * and the exception names tvChange.
   */
  @NonNull
  public static StActivityStyleTransferBinding bind(@NonNull View rootView) {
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

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvChange;
      ShapeTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      ShapeTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      return new StActivityStyleTransferBinding((ConstraintLayout) rootView, ad, ivOrigin, llTop,
          main, titleBar, tvChange, tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means the layout lacks a required view; the message carries the full name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
