/*
 * Gives a typed, final reference to the one TextView of the
 * comleyouwwjggcom_alriza_wjgg_cfezyz25_activity_rhciga0 layout beneath a LinearLayout root,
 * reached through inflate and then bind, or through bind on an existing root.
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

public final class ComleyouwwjggcomAlrizaWjggCfezyz25ActivityRhciga0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextEtddqc;

  /**
   * The constructor is private, so only bind, after a successful lookup, creates instances.
   */
  private ComleyouwwjggcomAlrizaWjggCfezyz25ActivityRhciga0Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextEtddqc) {
    this.rootView = rootView;
    this.tvTextEtddqc = tvTextEtddqc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggCfezyz25ActivityRhciga0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the view is added to it with
   * addView.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggCfezyz25ActivityRhciga0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the returned view is this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.comleyouwwjggcom_alriza_wjgg_cfezyz25_activity_rhciga0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only tv_text_etddqc is looked up, so it is the id reported when the lookup fails.
   */
  @NonNull
  public static ComleyouwwjggcomAlrizaWjggCfezyz25ActivityRhciga0Binding bind(
      @NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_text_etddqc;
      TextView tvTextEtddqc = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEtddqc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ComleyouwwjggcomAlrizaWjggCfezyz25ActivityRhciga0Binding((LinearLayout) rootView,
          tvTextEtddqc);
    }
    // getResourceName turns id into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
