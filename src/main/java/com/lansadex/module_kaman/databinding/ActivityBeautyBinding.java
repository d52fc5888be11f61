/*
 * Looks up the seven views of the activity_beauty layout once and keeps them as final fields, so
 * callers reach them without findViewById. Both inflate overloads inflate the layout and hand its
 * root to bind, while bind alone can wrap a root that was inflated elsewhere. bind searches the
 * ids in field order and stops at the first one that is absent, so a layout lacking a view fails
 * at once instead of leaving a null field. getRoot returns the LinearLayout the binding was built
 * from.
 */
package com.lansadex.module_kaman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.TitleBar;
import com.lansadex.module_kaman.R;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Holds the views of R.layout.activity_beauty. Every public field is non-null once bind returns.
 */
public final class ActivityBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GPUImageView gpuImageView;

  @NonNull
  public final SeekBar smoothSeekBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPickPhoto;

  @NonNull
  public final TextView tvSmoothProgress;

  @NonNull
  public final TextView tvWhitenProgress;

  @NonNull
  public final SeekBar whitenSeekBar;

  private ActivityBeautyBinding(@NonNull LinearLayout rootView, @NonNull GPUImageView gpuImageView, @NonNull SeekBar smoothSeekBar, @NonNull TitleBar titleBar, @NonNull TextView tvPickPhoto, @NonNull TextView tvSmoothProgress, @NonNull TextView tvWhitenProgress, @NonNull SeekBar whitenSeekBar) {
    this.rootView = rootView;
    this.gpuImageView = gpuImageView;
    this.smoothSeekBar = smoothSeekBar;
    this.titleBar = titleBar;
    this.tvPickPhoto = tvPickPhoto;
    this.tvSmoothProgress = tvSmoothProgress;
    this.tvWhitenProgress = tvWhitenProgress;
    this.whitenSeekBar = whitenSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to derive the root's layout params from, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // attachToRoot stays false and addView below does the attaching, so inflate returns the layout
    // root itself and bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.activity_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gpuImageView;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id. Its result takes the type of the local it is assigned to.
      GPUImageView gpuImageView = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageView == null) {
        break missingId;
      }

      id = R.id.smoothSeekBar;
      SeekBar smoothSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (smoothSeekBar == null) {
        break missingId;
      }

      // Example: if gpuImageView and smoothSeekBar are found but titleBar is not, id holds
      // R.id.titleBar when the break runs, and the exception names that entry.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPickPhoto;
      TextView tvPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPickPhoto == null) {
        break missingId;
      }

      id = R.id.tvSmoothProgress;
      TextView tvSmoothProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothProgress == null) {
        break missingId;
      }

      id = R.id.tvWhitenProgress;
      TextView tvWhitenProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvWhitenProgress == null) {
        break missingId;
      }

      id = R.id.whitenSeekBar;
      SeekBar whitenSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (whitenSeekBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // view passed in is not a LinearLayout.
      return new ActivityBeautyBinding((LinearLayout) rootView, gpuImageView, smoothSeekBar, titleBar, tvPickPhoto, tvSmoothProgress, tvWhitenProgress, whitenSeekBar);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // exact view. The name is built only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
