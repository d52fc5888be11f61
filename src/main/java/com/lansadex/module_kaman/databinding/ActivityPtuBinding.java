/*
 * Wraps the activity_ptu layout: a LinearLayout root with three FrameLayouts, two ImageViews, a
 * StickerView, a TextView and a title bar. Views of the same type are told apart only by their
 * ids, so each field gets the view of its own id whatever its place in the layout. The inflate
 * overloads pass the root to bind, which checks all eight ids in field order and throws on the
 * first one missing. A returned binding therefore holds every view.
 */
package com.lansadex.module_kaman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.lib_base.widget.TitleBar;
import com.lansadex.module_kaman.R;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds the views of R.layout.activity_ptu. Every public field is non-null once bind returns.
 */
public final class ActivityPtuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ad;

  @NonNull
  public final TextView btnRePicker;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivKoutu;

  @NonNull
  public final StickerView sticker;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPtuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ad, @NonNull TextView btnRePicker, @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout imageLayout, @NonNull ImageView ivImg, @NonNull ImageView ivKoutu, @NonNull StickerView sticker, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ad = ad;
    this.btnRePicker = btnRePicker;
    this.fragmentContainer = fragmentContainer;
    this.imageLayout = imageLayout;
    this.ivImg = ivImg;
    this.ivKoutu = ivKoutu;
    this.sticker = sticker;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPtuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. With attachToRoot false, inflate returns the root
    // itself for bind, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.activity_ptu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPtuBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Only views below rootView are searched, and a null result means this id is missing.
      id = R.id.ad;
      FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.btnRePicker;
      TextView btnRePicker = ViewBindings.findChildViewById(rootView, id);
      if (btnRePicker == null) {
        break missingId;
      }

      // fragmentContainer and imageLayout share the FrameLayout type with ad. Each is found by its
      // own id, so swapping ids in the layout would swap the fields without any error.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Example: if the first five views resolve and ivKoutu does not, id is R.id.ivKoutu at the
      // break and the exception names that entry.
      id = R.id.ivKoutu;
      ImageView ivKoutu = ViewBindings.findChildViewById(rootView, id);
      if (ivKoutu == null) {
        break missingId;
      }

      id = R.id.sticker;
      StickerView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException
      // unless the view passed in is a LinearLayout.
      return new ActivityPtuBinding((LinearLayout) rootView, ad, btnRePicker, fragmentContainer, imageLayout, ivImg, ivKoutu, sticker, titleBar);
    }
    // getResourceName turns the failing id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
