/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes eleven of its descendants
 * as typed final fields. Both inflate overloads inflate without attaching, add the root to the
 * parent if asked, and then hand the root to bind. bind looks up each child by id in a fixed
 * order. It either builds the instance from all of them or throws a NullPointerException naming
 * the first id it could not find, so a partly filled binding never exists.
 */
package com.example.module.tongkuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aijianji.lib_photoedit.widget.DragRectView;
import com.aijianji.lib_photoedit.widget.PvsEditView;
import com.example.module.tongkuan.R;
import com.example.module.tongkuan.ui.widget.NoScrollViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of R.layout.activity_cut_the_same_template. Every public field is non-null once bind returns.
 */
public final class ActivityCutTheSameTemplateBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so callers reach the root only through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PvsEditView pvsEditView;

  @NonNull
  public final DragRectView dragRectView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final NoScrollViewPager templateViewPager;

  @NonNull
  public final MagicIndicator miTemplateTabView;

  /**
   * A TextView, separate from the ImageView ivReload below; each has its own id.
   */
  @NonNull
  public final TextView tvReload;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final TextView ivExport;

  @NonNull
  public final TextView ivClose;

  /**
   * Private: only bind calls it, and only after every lookup has returned non-null.
   */
  private ActivityCutTheSameTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull PvsEditView pvsEditView, @NonNull DragRectView dragRectView, @NonNull ConstraintLayout bottomContainer, @NonNull NoScrollViewPager templateViewPager, @NonNull MagicIndicator miTemplateTabView, @NonNull TextView tvReload, @NonNull ImageView ivUndo, @NonNull ImageView ivRedo, @NonNull ImageView ivReload, @NonNull TextView ivExport, @NonNull TextView ivClose) {
    this.rootView = rootView;
    this.pvsEditView = pvsEditView;
    this.dragRectView = dragRectView;
    this.bottomContainer = bottomContainer;
    this.templateViewPager = templateViewPager;
    this.miTemplateTabView = miTemplateTabView;
    this.tvReload = tvReload;
    this.ivUndo = ivUndo;
    this.ivRedo = ivRedo;
    this.ivReload = ivReload;
    this.ivExport = ivExport;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutTheSameTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot turn the root's layout_ attributes into
    // LayoutParams, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutTheSameTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, while a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_cut_the_same_template, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutTheSameTemplateBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break id names exactly the view that
    // was missing.
    missingId: {
      id = R.id.pvsEditView;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is checked against the declared type on assignment, so a view of another type under
      // this id throws ClassCastException.
      PvsEditView pvsEditView = ViewBindings.findChildViewById(rootView, id);
      if (pvsEditView == null) {
        break missingId;
      }

      id = R.id.dragRectView;
      DragRectView dragRectView = ViewBindings.findChildViewById(rootView, id);
      if (dragRectView == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.templateViewPager;
      NoScrollViewPager templateViewPager = ViewBindings.findChildViewById(rootView, id);
      if (templateViewPager == null) {
        break missingId;
      }

      id = R.id.miTemplateTabView;
      MagicIndicator miTemplateTabView = ViewBindings.findChildViewById(rootView, id);
      if (miTemplateTabView == null) {
        break missingId;
      }

      id = R.id.tvReload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ivRedo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.ivReload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.ivExport;
      TextView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.ivClose;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // All eleven children were found; this cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new ActivityCutTheSameTemplateBinding((ConstraintLayout) rootView, pvsEditView, dragRectView, bottomContainer, templateViewPager, miTemplateTabView, tvReload, ivUndo, ivRedo, ivReload, ivExport, ivClose);
    }
    // getResourceName yields the full name for the message, e.g. package:id/ivUndo when ivUndo was
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
