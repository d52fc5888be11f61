/*
 * Gives a typed, final reference to the single TextView of the
 * comleyouwwjggcom_alriza_wjgg_awsejc2_activity_sijqsc2 layout under its LinearLayout root, either
 * through inflate, which ends in bind, or through bind on a root inflated elsewhere.
 */
package com.lansadex.baseproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.baseproject.R;

public final class ComleyouwwjggcomAlrizaWjggAwsejc2ActivitySijqsc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextIubglc;

  /**
   * The constructor is private, so instances come only from bind after its null check.
   */
  private ComleyouwwjggcomAlrizaWjggAwsejc2ActivitySijqsc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextIubglc) {
    this.rootView = rootView;
    this.tvTextIubglc = tvTextIubglc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggAwsejc2ActivitySijqsc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggAwsejc2ActivitySijqsc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comleyouwwjggcom_alriza_wjgg_awsejc2_activity_sijqsc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Just one view, tv_text_iubglc, is required, so any failure here reports that id.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggAwsejc2ActivitySijqsc2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_text_iubglc;
      TextView tvTextIubglc = ViewBindings.findChildViewById(rootView, id);
      if (tvTextIubglc == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ComleyouwwjggcomAlrizaWjggAwsejc2ActivitySijqsc2Binding((LinearLayout) rootView,
          tvTextIubglc);
    }
    // The message uses the full resource name that getResourceName returns for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
