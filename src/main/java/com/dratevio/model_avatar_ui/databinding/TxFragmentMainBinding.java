/*
 * Gives typed access to the tx_fragment_main layout: an ad container, two image views, a tab
 * layout, a title and a ViewPager2 under a ConstraintLayout root. inflate builds the view tree and
 * then calls bind. bind looks up every child by id and fails if any is absent, so a binding object
 * only exists when all six views are present.
 */
package com.dratevio.model_avatar_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dratevio.model_avatar_ui.R;
import com.google.android.material.tabs.TabLayout;

/** @noinspection all*/
public final class TxFragmentMainBinding implements ViewBinding {
    public final FrameLayout ad;
    public final ImageView ivKa;
    public final ImageView ivQl;
    /**
     * Kept private and returned through getRoot, so callers attach the layout's outer view.
     */
    private final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final TextView tvTitle;
    public final ViewPager2 viewpager;

    private TxFragmentMainBinding(ConstraintLayout rootView, FrameLayout ad, ImageView ivKa, ImageView ivQl, TabLayout tabLayout, TextView tvTitle, ViewPager2 viewpager) {
        this.rootView = rootView;
        this.ad = ad;
        this.ivKa = ivKa;
        this.ivQl = ivQl;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TxFragmentMainBinding inflate(LayoutInflater inflater) {
        // Without a parent, the inflater cannot apply parent layout params to the root.
        return inflate(inflater, null, false);
    }

    public static TxFragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the new root rather than the parent, so bind
        // receives the layout itself; attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.tx_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TxFragmentMainBinding bind(View rootView) {
        // id always holds the id being looked up, so a lookup that fails leaves it on that view.
        // For example, if ad is found but iv_ka is not, the exception names iv_ka.
        int id = R.id.ad;
        FrameLayout ad = ViewBindings.findChildViewById(rootView, id);
        if (ad != null) {
            id = R.id.iv_ka;
            ImageView ivKa = ViewBindings.findChildViewById(rootView, id);
            if (ivKa != null) {
                id = R.id.iv_ql;
                ImageView ivQl = ViewBindings.findChildViewById(rootView, id);
                if (ivQl != null) {
                    id = R.id.tabLayout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            id = R.id.viewpager;
                            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
                            if (viewpager != null) {
                                // The cast assumes the layout root is a ConstraintLayout; another
                                // root type would throw ClassCastException here.
                                return new TxFragmentMainBinding((ConstraintLayout) rootView, ad, ivKa, ivQl, tabLayout, tvTitle, viewpager);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup, and it turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
