/*
 * Typed handles to the views of one screen layout. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up eight required child views by ID in a fixed order,
 * then either wraps them with the root in a new immutable instance or throws naming the first ID
 * it could not find. getRoot returns the root ConstraintLayout for use as a content view, and the
 * public fields give direct access to each child.
 */
package com.example.module.tongkuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aijianji.lib_photoedit.widget.DragRectView;
import com.aijianji.lib_photoedit.widget.PvsEditView;
import com.lansadex.lib_base.widget.TitleBar;
import com.example.module.tongkuan.R;
import com.example.module.tongkuan.ui.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * {@link ActivityCutTheSameTemplate2Binding} 是 Android App 中的一个视图绑定类，它实现了 {@link ViewBinding} 并用于绑定 `activity_cut_the_same_template2` 布局中的视图。
 */
public final class ActivityCutTheSameTemplate2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's View return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFlow;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final DragRectView dragRectView;

  @NonNull
  public final MagicIndicator miTemplateTabView;

  @NonNull
  public final PvsEditView pvsEditView;

  @NonNull
  public final NoScrollViewPager templateViewPager;

  @NonNull
  public final TitleBar topBar;

  @NonNull
  public final TextView tvReload;

  private ActivityCutTheSameTemplate2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFlow, @NonNull ConstraintLayout bottomContainer,
      @NonNull DragRectView dragRectView, @NonNull MagicIndicator miTemplateTabView,
      @NonNull PvsEditView pvsEditView, @NonNull NoScrollViewPager templateViewPager,
      @NonNull TitleBar topBar, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.adFlow = adFlow;
    this.bottomContainer = bottomContainer;
    this.dragRectView = dragRectView;
    this.miTemplateTabView = miTemplateTabView;
    this.pvsEditView = pvsEditView;
    this.templateViewPager = templateViewPager;
    this.topBar = topBar;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutTheSameTemplate2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutTheSameTemplate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so the inflater uses parent only to
    // build layout params and returns the layout root itself rather than the parent; the root is
    // added by hand below.
    View root = inflater.inflate(R.layout.activity_cut_the_same_template2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the ID lookups on the new root; a layout lacking any required view fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityCutTheSameTemplate2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // holding exactly the ID that was missing.
    missingId: {
      id = R.id.ad_flow;
      // Searches the descendants of rootView for the ID and returns null when none matches; the
      // result is assigned to the declared type, so a view of another class fails with
      // ClassCastException.
      FrameLayout adFlow = ViewBindings.findChildViewById(rootView, id);
      if (adFlow == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.dragRectView;
      DragRectView dragRectView = ViewBindings.findChildViewById(rootView, id);
      if (dragRectView == null) {
        break missingId;
      }

      id = R.id.miTemplateTabView;
      MagicIndicator miTemplateTabView = ViewBindings.findChildViewById(rootView, id);
      if (miTemplateTabView == null) {
        break missingId;
      }

      id = R.id.pvsEditView;
      PvsEditView pvsEditView = ViewBindings.findChildViewById(rootView, id);
      if (pvsEditView == null) {
        break missingId;
      }

      id = R.id.templateViewPager;
      NoScrollViewPager templateViewPager = ViewBindings.findChildViewById(rootView, id);
      if (templateViewPager == null) {
        break missingId;
      }

      id = R.id.topBar;
      TitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvReload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws.
      return new ActivityCutTheSameTemplate2Binding((ConstraintLayout) rootView, adFlow,
          bottomContainer, dragRectView, miTemplateTabView, pvsEditView, templateViewPager, topBar,
          tvReload);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // "package:type/entry" form, e.g. a missing tvReload gives a message ending in ":id/tvReload".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, telling the caller which required view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
