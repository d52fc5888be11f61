/*
 * Gives typed access to a layout built from a LinearLayout root and one required TextView. The
 * three-argument inflate creates the view tree and may add it to a parent, then hands it to bind.
 * bind checks that the TextView exists and returns an immutable wrapper holding the root and that
 * view. If the view is missing, bind throws.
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

public final class ComleyouwwjggcomAlrizaWjggVhuuao14ActivityVxkcib1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextJsjdwl;

  private ComleyouwwjggcomAlrizaWjggVhuuao14ActivityVxkcib1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextJsjdwl) {
    this.rootView = rootView;
    this.tvTextJsjdwl = tvTextJsjdwl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComleyouwwjggcomAlrizaWjggVhuuao14ActivityVxkcib1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComleyouwwjggcomAlrizaWjggVhuuao14ActivityVxkcib1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps one code path;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.comleyouwwjggcom_alriza_wjgg_vhuuao14_activity_vxkcib1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComleyouwwjggcomAlrizaWjggVhuuao14ActivityVxkcib1Binding bind(@NonNull View rootView) {
    // Breaking out of the block reports the missing required view below.
    int id;
    missingId: {
      id = R.id.tv_text_jsjdwl;
      // findChildViewById returns null when no view with this ID is under the root, which leads to
      // the exception below.
      TextView tvTextJsjdwl = ViewBindings.findChildViewById(rootView, id);
      if (tvTextJsjdwl == null) {
        break missingId;
      }

      return new ComleyouwwjggcomAlrizaWjggVhuuao14ActivityVxkcib1Binding((LinearLayout) rootView,
          tvTextJsjdwl);
    }
    // The message carries the resource name, not the bare integer ID, so the missing view is easy
    // to identify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
