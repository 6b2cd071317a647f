/*
 * Binds the fragment_category_detail layout, a ConstraintLayout root with two required
 * ComposeViews, categoryDetailView and categoryHeaderView. bind checks them in that order and
 * constructs the binding only when both are present. inflate builds the view tree and then
 * delegates to bind.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class FragmentCategoryDetailBinding implements ViewBinding {
    public final ComposeView categoryDetailView;
    public final ComposeView categoryHeaderView;
    private final ConstraintLayout rootView;

    private FragmentCategoryDetailBinding(ConstraintLayout rootView, ComposeView categoryDetailView, ComposeView categoryHeaderView) {
        this.rootView = rootView;
        this.categoryDetailView = categoryDetailView;
        this.categoryHeaderView = categoryHeaderView;
    }

    public static FragmentCategoryDetailBinding bind(View rootView) {
        // Names the first lookup, and is replaced with the id of categoryHeaderView just before
        // that check. The thrown message therefore names whichever child was null first; for
        // example, it names categoryHeaderView when only the header is missing.
        int missingId = R.id.categoryDetailView;
        ComposeView categoryDetailView = ViewBindings.findChildViewById(rootView, R.id.categoryDetailView);
        if (categoryDetailView != null) {
            missingId = R.id.categoryHeaderView;
            ComposeView categoryHeaderView = ViewBindings.findChildViewById(rootView, R.id.categoryHeaderView);
            if (categoryHeaderView != null) {
                // The root cast comes after both lookups; a root that is not a ConstraintLayout
                // fails here with ClassCastException.
                return new FragmentCategoryDetailBinding((ConstraintLayout) rootView, categoryDetailView, categoryHeaderView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static FragmentCategoryDetailBinding inflate(LayoutInflater inflater) {
        // Equivalent to passing a null parent and false.
        return inflate(inflater, null, false);
    }

    /**
     * bind runs after the optional addView, so a failure leaves the view attached to parent.
     */
    public static FragmentCategoryDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_category_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
