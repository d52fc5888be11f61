/*
 * Gives a typed, final reference to the one TextView of the
 * comleyouwwjggcom_alriza_wjgg_awsejc2_activity_autzta0 layout, whose root is a LinearLayout, by
 * inflating it and then calling bind, or by calling bind on an existing root.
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

public final class ComleyouwwjggcomAlrizaWjggAwsejc2ActivityAutzta0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextDepmty;

  /**
   * The constructor is private; only bind calls it, after the lookup has succeeded.
   */
  private ComleyouwwjggcomAlrizaWjggAwsejc2ActivityAutzta0Binding(
      @NonNull LinearLayout rootView, @NonNull TextView tvTextDepmty) {
    this.rootView = rootView;
    this.tvTextDepmty = tvTextDepmty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and not attaching.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggAwsejc2ActivityAutzta0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The inflater never attaches, so the returned
   * root is the layout's own.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggAwsejc2ActivityAutzta0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comleyouwwjggcom_alriza_wjgg_awsejc2_activity_autzta0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only tv_text_depmty is looked up, so when the exception is thrown, id always names that view.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggAwsejc2ActivityAutzta0Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_text_depmty;
      TextView tvTextDepmty = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDepmty == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ComleyouwwjggcomAlrizaWjggAwsejc2ActivityAutzta0Binding((LinearLayout) rootView,
          tvTextDepmty);
    }
    // getResourceName supplies the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
