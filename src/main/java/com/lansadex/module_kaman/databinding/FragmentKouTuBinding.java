/*
 * Wraps the fragment_kou_tu layout, whose FrameLayout root holds one TextView, btnKouTu. The
 * inflate overloads hand the root to bind, which finds btnKouTu by id and throws, naming the id,
 * if the layout lacks it.
 */
package com.lansadex.module_kaman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_kaman.R;

/**
 * Holds the views of R.layout.fragment_kou_tu. Every public field is non-null once bind returns.
 */
public final class FragmentKouTuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnKouTu;

  private FragmentKouTuBinding(@NonNull FrameLayout rootView, @NonNull TextView btnKouTu) {
    this.rootView = rootView;
    this.btnKouTu = btnKouTu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKouTuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKouTuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while attachToRoot false keeps inflate
    // returning the root for bind. addView attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_kou_tu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKouTuBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnKouTu;
      TextView btnKouTu = ViewBindings.findChildViewById(rootView, id);
      if (btnKouTu == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentKouTuBinding((FrameLayout) rootView, btnKouTu);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
