/*
 * Binds the crop screen layout: a LinearLayout root holding a TitleBar and a uCrop UCropView. The
 * inflate overloads inflate unattached, add the root to the parent if asked, and call bind. bind
 * looks up myActionBar and then cropView, and throws a NullPointerException naming whichever is
 * missing first.
 */
package com.example.module.tongkuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module.tongkuan.R;
import com.lansadex.lib_base.widget.TitleBar;
import com.yalantis.ucrop.view.UCropView;

/**
 * Holds the views of R.layout.module_onekey_puzzle_activity_crop_image. Every public field is non-null once bind returns.
 */
public final class ModuleOnekeyPuzzleActivityCropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar myActionBar;

  @NonNull
  public final UCropView cropView;

  private ModuleOnekeyPuzzleActivityCropImageBinding(@NonNull LinearLayout rootView, @NonNull TitleBar myActionBar, @NonNull UCropView cropView) {
    this.rootView = rootView;
    this.myActionBar = myActionBar;
    this.cropView = cropView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is returned. Attaching happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_onekey_puzzle_activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleOnekeyPuzzleActivityCropImageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // If both views are missing, only myActionBar is reported, because its lookup runs first.
    missingId: {
      id = R.id.myActionBar;
      TitleBar myActionBar = ViewBindings.findChildViewById(rootView, id);
      if (myActionBar == null) {
        break missingId;
      }

      id = R.id.cropView;
      // Searches beneath rootView; a view of another type under this id throws ClassCastException
      // on assignment.
      UCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ModuleOnekeyPuzzleActivityCropImageBinding((LinearLayout) rootView, myActionBar, cropView);
    }
    // Resource name of the missing id, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
