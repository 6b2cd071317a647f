package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

/**
 * Binding for fragment_categories: categoriesView plus toolbarView and toolbarViewCard, all
 * required.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
    public final ComposeView categoriesView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentCategoriesBinding(ConstraintLayout constraintLayout, ComposeView composeView, ComposeView composeView2, CardView cardView) {
        this.rootView = constraintLayout;
        this.categoriesView = composeView;
        this.toolbarView = composeView2;
        this.toolbarViewCard = cardView;
    }

    /**
     * Check order is categoriesView, toolbarView, toolbarViewCard. missingId is updated before
     * each lookup, so the exception names the first missing id.
     */
    public static FragmentCategoriesBinding bind(View view) {
        int missingId = R.id.categoriesView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.categoriesView);
        if (composeView != null) {
            missingId = R.id.toolbarView;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, R.id.toolbarView);
            if (composeView2 != null) {
                missingId = R.id.toolbarViewCard;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.toolbarViewCard);
                if (cardView != null) {
                    // The root cast happens only once every child is found.
                    return new FragmentCategoriesBinding((ConstraintLayout) view, composeView, composeView2, cardView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static FragmentCategoriesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Inflates detached and attaches manually, so inflate returns the new root rather than the
     * parent. With attachToParent true, viewGroup must not be null.
     */
    public static FragmentCategoriesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_categories, viewGroup, false);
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
