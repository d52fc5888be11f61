/*
 * Gives typed, final references to the views of the opc_activity_colorization layout. Both inflate
 * overloads create the layout and pass its root to bind, and a caller that already holds an
 * inflated root calls bind directly. bind resolves every required child by id and builds the
 * instance only when all of them are found.
 */
package com.dratevio.module_img_colorization.databinding;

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
import com.dratevio.module_img_colorization.R;
import com.lansadex.lib_base.widget.TitleBar;

public final class OpcActivityColorizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llTop;

  /**
   * This field is not looked up by id: bind stores the root view itself here, so main and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvTakePhoto;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each view is non-null.
   */
  private OpcActivityColorizationBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ad,
      @NonNull ImageView ivOrigin, @NonNull ImageView ivResult, @NonNull LinearLayout llTop,
      @NonNull ConstraintLayout main, @NonNull TitleBar titleBar,
      @NonNull ShapeTextView tvTakePhoto) {
    this.rootView = rootView;
    this.ad = ad;
    this.ivOrigin = ivOrigin;
    this.ivResult = ivResult;
    this.llTop = llTop;
    this.main = main;
    this.titleBar = titleBar;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout params are not resolved against any parent, and nothing
   * is attached.
   */
  @NonNull
  public static OpcActivityColorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static OpcActivityColorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, so the inflater returns the layout's own root rather than parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.opc_activity_colorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in the order ad, ivOrigin, ivResult, ll_top, title_bar, tvTakePhoto. For
   * example, if ad and ivOrigin exist but ivResult does not, id still holds R.id.ivResult at the
   * break. The exception then names it, and later views are never looked up.
   */
  @NonNull
  public static OpcActivityColorizationBinding bind(@NonNull View rootView) {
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

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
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

      return new OpcActivityColorizationBinding((ConstraintLayout) rootView, ad, ivOrigin, ivResult,
          llTop, main, titleBar, tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view fails here, reporting the full package:type/entry name
    // from getResourceName, instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
