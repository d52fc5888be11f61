/*
 * Wraps the activity_crop layout: a LinearLayout root holding a CropImageView, an ImageView, a
 * RecyclerView, a title bar, a TextView and a FrameLayout. Each inflate path ends in bind, which
 * resolves all six children by id in field order before any binding object exists. A root missing
 * any of them throws, naming the first id not found, so a returned binding never has a null field.
 */
package com.lansadex.module_kaman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.lansadex.lib_base.widget.TitleBar;
import com.lansadex.module_kaman.R;

/**
 * Holds the views of R.layout.activity_crop. Every public field is non-null once bind returns.
 */
public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final TextView btnRePicker;

  @NonNull
  public final CropImageView ivCrop;

  @NonNull
  public final ImageView ivNor;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBar titleBar;

  private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad, @NonNull TextView btnRePicker, @NonNull CropImageView ivCrop, @NonNull ImageView ivNor, @NonNull RecyclerView rv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnRePicker = btnRePicker;
    this.ivCrop = ivCrop;
    this.ivNor = ivNor;
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no parent-derived layout params and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params from the parent but
    // returns the root itself, which bind needs. Attaching, when asked for, is left to addView.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad;
      // The lookup covers only views below rootView and yields null when the id is absent, which
      // triggers the break.
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.btnRePicker;
      TextView btnRePicker = ViewBindings.findChildViewById(rootView, id);
      if (btnRePicker == null) {
        break missingId;
      }

      id = R.id.ivCrop;
      CropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      // Example: when ad, btnRePicker and ivCrop resolve but ivNor does not, id is R.id.ivNor at
      // the break and the exception reports that name.
      id = R.id.ivNor;
      ImageView ivNor = ViewBindings.findChildViewById(rootView, id);
      if (ivNor == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all six views resolved. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityCropBinding((LinearLayout) rootView, ad, btnRePicker, ivCrop, ivNor, rv, titleBar);
    }
    // The exception carries the full resource name of the first missing id, looked up only after a
    // lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
