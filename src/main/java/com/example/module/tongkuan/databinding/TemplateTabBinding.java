/*
 * Binding for a layout whose root is itself a TextView, so there are no child lookups. inflate
 * builds the layout and bind wraps the root after checking it is non-null. getRoot returns that
 * TextView typed as such.
 */
package com.example.module.tongkuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.module.tongkuan.R;

/**
 * {@link TemplateTabBinding} 是一个绑定类，它将布局文件中的 XML 元素与 Java 代码中的变量进行绑定。在这个类中，我们定义了一个名为 rootView 的 TextView 变量，它与布局文件中的 TextView 元素进行绑定。
 */
public final class TemplateTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TemplateTabBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateTabBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored; the message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView or this cast throws ClassCastException.
    return new TemplateTabBinding((TextView) rootView);
  }
}
