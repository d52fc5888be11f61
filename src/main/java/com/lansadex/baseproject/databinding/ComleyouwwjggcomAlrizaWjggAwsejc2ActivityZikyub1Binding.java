/*
 * Gives a typed, final reference to the single TextView of the
 * comleyouwwjggcom_alriza_wjgg_awsejc2_activity_zikyub1 layout, rooted in a LinearLayout, obtained
 * by inflating and binding or by binding an existing root.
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

public final class ComleyouwwjggcomAlrizaWjggAwsejc2ActivityZikyub1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextHjdaic;

  /**
   * The constructor is private; bind creates instances only once tv_text_hjdaic has been found.
   */
  private ComleyouwwjggcomAlrizaWjggAwsejc2ActivityZikyub1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextHjdaic) {
    this.rootView = rootView;
    this.tvTextHjdaic = tvTextHjdaic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggAwsejc2ActivityZikyub1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at addView, so attaching needs a
   * real parent.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggAwsejc2ActivityZikyub1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout's own root comes back for bind.
    View root = inflater.inflate(R.layout.comleyouwwjggcom_alriza_wjgg_awsejc2_activity_zikyub1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_text_hjdaic is the only lookup, so id can name nothing else when the exception is thrown.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggAwsejc2ActivityZikyub1Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_text_hjdaic;
      TextView tvTextHjdaic = ViewBindings.findChildViewById(rootView, id);
      if (tvTextHjdaic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ComleyouwwjggcomAlrizaWjggAwsejc2ActivityZikyub1Binding((LinearLayout) rootView,
          tvTextHjdaic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
