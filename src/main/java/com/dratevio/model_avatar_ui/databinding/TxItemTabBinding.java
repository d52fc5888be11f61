/*
 * Binds tx_item_tab, a layout whose root is a single TextView, so the root and tvTitle are the
 * same view. inflate creates the view and bind wraps it. No child lookup happens, so bind can fail
 * only on a null view or one that is not a TextView.
 */
package com.dratevio.model_avatar_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dratevio.model_avatar_ui.R;

/** @noinspection all*/
public final class TxItemTabBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvTitle;

    private TxItemTabBinding(TextView rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static TxItemTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TxItemTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tx_item_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TxItemTabBinding bind(View rootView) {
        if (rootView == null) {
            // The explicit check gives a clear message instead of a failure at the cast.
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the inflated root is not a TextView.
        TextView textView = (TextView) rootView;
        return new TxItemTabBinding((TextView) rootView, textView);
    }
}
