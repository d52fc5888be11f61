/*
 * Binds the views of a screen layout whose ConstraintLayout root holds a title, a RecyclerView, a
 * TextView named lAdd, a LinearLayout named lMask and a FrameLayout named adFlow. inflate builds
 * the tree and hands it to bind, which looks up the five children by id in order. bind returns a
 * binding when all five exist and otherwise throws with the first missing id. Nothing here fills
 * the list or sets listeners.
 */
package com.example.module.shuDong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module.shuDong.R;

/**
 * Holds the views of R.layout.fragment_shu_dong. Every public field is non-null once bind returns.
 */
public final class FragmentShuDongBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFlow;

  @NonNull
  public final TextView lAdd;

  @NonNull
  public final LinearLayout lMask;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  private FragmentShuDongBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFlow, @NonNull TextView lAdd, @NonNull LinearLayout lMask, @NonNull RecyclerView rv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adFlow = adFlow;
    this.lAdd = lAdd;
    this.lMask = lMask;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShuDongBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShuDongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shu_dong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShuDongBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adFlow;
      // adFlow is the first check, so when it is absent from the layout its id is the one
      // reported.
      FrameLayout adFlow = ViewBindings.findChildViewById(rootView, id);
      if (adFlow == null) {
        break missingId;
      }

      id = R.id.lAdd;
      TextView lAdd = ViewBindings.findChildViewById(rootView, id);
      if (lAdd == null) {
        break missingId;
      }

      id = R.id.lMask;
      LinearLayout lMask = ViewBindings.findChildViewById(rootView, id);
      if (lMask == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException at this cast.
      return new FragmentShuDongBinding((ConstraintLayout) rootView, adFlow, lAdd, lMask, rv, tvTitle);
    }
    // Reached only after a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
