/*
 * Data binding for item_avatar. setItem stores the record and marks bit 0 dirty, invalidateAll
 * marks bit 1, and both request a rebind. executeBindings then reads and clears the flags under
 * the lock. If either bit was set, it loads the record's url into the ImageView with Glide.
 */
package com.lansadex.module_meme_avatar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.lansadex.module_meme_avatar.BR;
import com.lansadex.module_meme_avatar.R;
import com.lansadex.module_meme_avatar.model.db.AvatarEntity;
import com.lansadex.module_meme_avatar.model.db.MemeEntity;

/**
 * Data binding of R.layout.item_avatar, an ImageView root. Its variable {@code item} is an avatar or a meme
 * record; running the bindings loads the record's image into the root.
 */
public class ItemAvatarBinding extends ViewDataBinding {
  @NonNull
  private final ImageView rootView;

  @Nullable
  private Object mItem;

  /**
   * Bit 0: item changed; bit 1: everything invalid.
   */
  private long mDirtyFlags = -1;

  /**
   * super is told 0 observed fields, matching onFieldChange, which returns false for every change.
   */
  public ItemAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.rootView = (ImageView) root;
    setRootTag(root);
    // Field initialisers run after super, so mDirtyFlags is -1 here; invalidateAll replaces it
    // with 0x2, which makes the first executeBindings load.
    invalidateAll();
  }

  @Override
  @NonNull
  public ImageView getRoot() {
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
    // Only BR.item is known; any other id returns false.
    if (BR.item == variableId) {
      setItem(variable);
      return true;
    }
    return false;
  }

  public void setItem(@Nullable Object item) {
    // Assigned outside the lock; only the flags are guarded.
    mItem = item;
    synchronized (this) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Worked case: a new binding given an item has flags 0x2 | 0x1 = 0x3, which is nonzero, so it
    // loads; a second run with no change sees 0 and returns.
    if ((dirtyFlags & 0x3L) == 0) {
      return;
    }
    String url = null;
    if (mItem instanceof AvatarEntity) {
      url = ((AvatarEntity) mItem).getUrl();
    } else if (mItem instanceof MemeEntity) {
      url = ((MemeEntity) mItem).getUrl();
    }
    Glide.with(rootView).load(url).into(rootView);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBinding bind(@NonNull View rootView) {
    return new ItemAvatarBinding(null, rootView);
  }
}
