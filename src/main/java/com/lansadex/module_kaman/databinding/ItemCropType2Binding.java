/*
 * Binds one crop-option row. setItem stores an option and marks it dirty, requestRebind schedules
 * executeBindings, and executeBindings copies the option's drawable id and label into ivIcon and
 * tvName. mDirtyFlags is shared between the setters and executeBindings and is read and written
 * only under the object's lock. bind checks both child views the way this module's view bindings
 * do, then builds the binding with no DataBindingComponent.
 */
package com.lansadex.module_kaman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.lansadex.module_kaman.BR;
import com.lansadex.module_kaman.R;
import com.lansadex.module_kaman.ui.CropActivity;

/**
 * Data binding of R.layout.item_crop_type2. Its variable {@code item} is a crop option
 * ({@link CropActivity.AdapterData}); running the bindings shows the option's icon and label.
 */
public class ItemCropType2Binding extends ViewDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @Nullable
  private CropActivity.AdapterData mItem;

  /**
   * Bit 0: item changed; bit 1: everything invalid.
   */
  private long mDirtyFlags = -1;

  private ItemCropType2Binding(@Nullable DataBindingComponent bindingComponent,
      @NonNull LinearLayout root, @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    // The 0 declares no observable fields to watch, so nothing registers for field changes and
    // onFieldChange returns false.
    super(bindingComponent, root, 0);
    this.rootView = root;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    // Tagging the root lets the binding be found again from the view.
    setRootTag(root);
    // Replaces the starting -1 with bit 1, so a first binding pass is pending.
    invalidateAll();
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.item (1) is accepted and any other id returns false. A value of the wrong type fails
    // the cast with ClassCastException.
    if (BR.item == variableId) {
      setItem((CropActivity.AdapterData) variable);
      return true;
    }
    return false;
  }

  public void setItem(@Nullable CropActivity.AdapterData item) {
    mItem = item;
    synchronized (this) {
      // The bitwise OR keeps a pending bit 1. Example: right after construction the flags are 0x2,
      // and setItem makes them 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are copied and cleared in one locked step, so a setItem that arrives while the views
      // update sets a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 tests both bits. With a null item, the views keep what they showed before.
    if ((dirtyFlags & 0x3L) == 0 || mItem == null) {
      return;
    }
    // getSrc is used as a drawable resource id, and getString as the label text.
    ivIcon.setImageResource(mItem.getSrc());
    tvName.setText(mItem.getString());
  }

  @NonNull
  public static ItemCropType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_crop_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropType2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCropType2Binding(null, (LinearLayout) rootView, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
