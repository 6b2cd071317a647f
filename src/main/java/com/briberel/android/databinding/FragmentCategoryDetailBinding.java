package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

/**
 * Two required ComposeViews and no toolbar, unlike the other category binding.
 */
public final class FragmentCategoryDetailBinding implements ViewBinding {
    public final ComposeView categoryDetailView;
    public final ComposeView categoryHeaderView;
    private final ConstraintLayout rootView;

    private FragmentCategoryDetailBinding(ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2) {
        this.rootView = constraintLayout;
        this.categoryDetailView = composeView;
        this.categoryHeaderView = composeView2;
    }

    /**
     * categoryDetailView is checked before categoryHeaderView. If both are missing, the message
     * names categoryDetailView.
     */
    public static FragmentCategoryDetailBinding bind(View view) {
        int missingId = R.id.categoryDetailView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.categoryDetailView);
        if (composeView != null) {
            missingId = R.id.categoryHeaderView;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.categoryHeaderView);
            if (composeView2 != null) {
                // Both arguments are ComposeViews, so swapping them compiles but puts header and
                // detail in each other's fields.
                return new FragmentCategoryDetailBinding((ConstraintLayout) view, composeView, composeView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragmentCategoryDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * bind runs after the optional addView, so a failure leaves the view attached to viewGroup.
     */
    public static FragmentCategoryDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_category_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
