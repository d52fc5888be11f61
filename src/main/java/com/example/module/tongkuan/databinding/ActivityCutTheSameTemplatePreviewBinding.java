/*
 * Binds the preview screen's layout, whose root ConstraintLayout also serves as containerView.
 * bind takes containerView straight from the root by casting, then looks up four children in
 * order. It throws a NullPointerException naming the first missing id. The inflate overloads
 * inflate unattached, add the root to the parent if asked, and delegate to bind.
 */
package com.example.module.tongkuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.module.tongkuan.R;
import com.lansadex.lib_base.widget.ShapeImageView;

/**
 * Holds the views of R.layout.activity_cut_the_same_template_preview. Every public field is non-null once bind returns.
 */
public final class ActivityCutTheSameTemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ShapeImageView clHeaderIcon;

  @NonNull
  public final TextView tvUserName;

  private ActivityCutTheSameTemplatePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerView, @NonNull TextView ivBack, @NonNull ViewPager2 viewPager2, @NonNull ShapeImageView clHeaderIcon, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.ivBack = ivBack;
    this.viewPager2 = viewPager2;
    this.clHeaderIcon = clHeaderIcon;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutTheSameTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutTheSameTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root. Attaching is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cut_the_same_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutTheSameTemplatePreviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // After a break, id holds the id of the first child lookup that returned null.
    missingId: {
      // No lookup is done here: the root itself is used, so a root that is not a ConstraintLayout
      // throws ClassCastException before any child is searched.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      // Searches beneath rootView; a view of another type under ivBack throws ClassCastException
      // on this assignment.
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.clHeaderIcon;
      ShapeImageView clHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderIcon == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView and containerView are passed as the same object.
      return new ActivityCutTheSameTemplatePreviewBinding((ConstraintLayout) rootView, containerView, ivBack, viewPager2, clHeaderIcon, tvUserName);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
