/*
 * Binds item_avatar_tab, whose root is a single TextView: inflate loads the layout and bind wraps
 * the root after a null check, with no child views to find.
 */
package com.lansadex.module_meme_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lansadex.module_meme_avatar.R;

/**
 * Holds the views of R.layout.item_avatar_tab. Every public field is non-null once bind returns.
 */
public final class ItemAvatarTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private; only bind creates it.
   */
  private ItemAvatarTabBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps parent's layout params; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_avatar_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a TextView throws a ClassCastException.
    return new ItemAvatarTabBinding((TextView) rootView);
  }
}
