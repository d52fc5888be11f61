/*
 * Maps a layout with a LinearLayout root onto fields for that root and its TextView with ID
 * tv_text_wmmzgv. Inflation and binding are separate steps: inflate produces and optionally
 * attaches the tree, then bind searches it once for the TextView. The result holds final
 * references only, so reading textView needs no further lookups.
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

public final class ComleyouwwjggcomAlrizaWjggLjvjjd3ActivityCxlpgc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private ComleyouwwjggcomAlrizaWjggLjvjjd3ActivityCxlpgc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComleyouwwjggcomAlrizaWjggLjvjjd3ActivityCxlpgc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment; the caller attaches the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComleyouwwjggcomAlrizaWjggLjvjjd3ActivityCxlpgc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comleyouwwjggcom_alriza_wjgg_ljvjjd3_activity_cxlpgc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComleyouwwjggcomAlrizaWjggLjvjjd3ActivityCxlpgc2Binding bind(@NonNull View rootView) {
    // Leaving the block means the required view is missing; its ID is reported below.
    int id;
    missingId: {
      id = R.id.tv_text_wmmzgv;
      // Searches only the tree under rootView; null here means the layout lacks the ID, and
      // control leaves the block.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ComleyouwwjggcomAlrizaWjggLjvjjd3ActivityCxlpgc2Binding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
