/*
 * Wraps the fragment_wenzi layout: a LinearLayout root with a TextView, btnAdd, and an EditText,
 * etText. The inflate overloads hand the root to bind, which resolves both views by id in field
 * order and throws a NullPointerException naming the first id not found.
 */
package com.lansadex.module_kaman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_kaman.R;

/**
 * Holds the views of R.layout.fragment_wenzi. Every public field is non-null once bind returns.
 */
public final class FragmentWenziBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final EditText etText;

  private FragmentWenziBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd, @NonNull EditText etText) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etText = etText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWenziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWenziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root itself because attachToRoot is false. The parent only contributes
    // layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_wenzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWenziBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.etText;
      // The result is typed as EditText, so a view with this id of another type fails with
      // ClassCastException instead of being stored.
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new FragmentWenziBinding((LinearLayout) rootView, btnAdd, etText);
    }
    // Built only on failure, the message gives the missing id as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
