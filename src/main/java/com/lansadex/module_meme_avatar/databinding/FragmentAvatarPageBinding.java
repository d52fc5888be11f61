/*
 * Binds fragment_avatar_page, whose root is itself the RecyclerView: inflate loads the layout and
 * bind wraps the root without looking up any child views.
 */
package com.lansadex.module_meme_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lansadex.module_meme_avatar.R;

/**
 * Holds the views of R.layout.fragment_avatar_page. Every public field is non-null once bind returns.
 */
public final class FragmentAvatarPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentAvatarPageBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false lets parent provide layout params; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_avatar_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarPageBinding bind(@NonNull View rootView) {
    // With no child views to find, this null check is the only validation apart from the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws a ClassCastException.
    return new FragmentAvatarPageBinding((RecyclerView) rootView);
  }
}
