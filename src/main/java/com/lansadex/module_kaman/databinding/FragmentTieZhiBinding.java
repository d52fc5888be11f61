/*
 * Wraps the fragment_tie_zhi layout: a LinearLayout root holding btnClear and a second
 * LinearLayout, llStickers. The inflate overloads hand the root to bind, which looks up both
 * children by id in field order and throws on the first one absent. The root and llStickers share
 * a type, but llStickers is only searched for below the root, so the two can never be the same
 * view.
 */
package com.lansadex.module_kaman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_kaman.R;

/**
 * Holds the views of R.layout.fragment_tie_zhi. Every public field is non-null once bind returns.
 */
public final class FragmentTieZhiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final LinearLayout llStickers;

  private FragmentTieZhiBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClear, @NonNull LinearLayout llStickers) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.llStickers = llStickers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTieZhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTieZhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The parent, if any, only shapes its
    // layout params, and addView attaches it on request.
    View root = inflater.inflate(R.layout.fragment_tie_zhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTieZhiBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.llStickers;
      // Example: with btnClear present and llStickers absent, id is R.id.llStickers at the break
      // and the exception names it.
      LinearLayout llStickers = ViewBindings.findChildViewById(rootView, id);
      if (llStickers == null) {
        break missingId;
      }

      // Both views resolved. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentTieZhiBinding((LinearLayout) rootView, btnClear, llStickers);
    }
    // The full resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
