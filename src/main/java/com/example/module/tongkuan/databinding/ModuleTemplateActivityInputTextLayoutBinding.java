/*
 * Binds a text input layout with a ConstraintLayout root holding two TextViews and an EditText.
 * The inflate overloads inflate without attaching, add the root to the parent if asked, and call
 * bind. bind looks up ivClose, ivConfirm and etInputView in that order, and throws a
 * NullPointerException naming the first missing one.
 */
package com.example.module.tongkuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module.tongkuan.R;

/**
 * Holds the views of R.layout.module_template_activity_input_text_layout. Every public field is non-null once bind returns.
 */
public final class ModuleTemplateActivityInputTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView ivConfirm;

  /**
   * Typed EditText; bind assigns its lookup to this type, so another view type under etInputView
   * throws ClassCastException.
   */
  @NonNull
  public final EditText etInputView;

  private ModuleTemplateActivityInputTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivClose, @NonNull TextView ivConfirm, @NonNull EditText etInputView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.etInputView = etInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTemplateActivityInputTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTemplateActivityInputTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_template_activity_input_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTemplateActivityInputTextLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Breaking out leaves id set to the lookup that failed.
    missingId: {
      id = R.id.ivClose;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      TextView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.etInputView;
      // Searches the children of rootView, not the root itself.
      EditText etInputView = ViewBindings.findChildViewById(rootView, id);
      if (etInputView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ModuleTemplateActivityInputTextLayoutBinding((ConstraintLayout) rootView, ivClose, ivConfirm, etInputView);
    }
    // Converts the id to its resource name, e.g. package:id/ivConfirm if that lookup broke out
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
