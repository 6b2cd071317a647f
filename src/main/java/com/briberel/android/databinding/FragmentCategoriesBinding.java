/*
 * Binds the fragment_categories layout: a ConstraintLayout root with categoriesView, toolbarView
 * and toolbarViewCard. bind looks the three children up in that order and builds an instance only
 * when all are found. Otherwise it throws NullPointerException with the resource name of the first
 * absent one. inflate is the usual entry point and hands its freshly built root to bind.
 */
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

public final class FragmentCategoriesBinding implements ViewBinding {
    public final ComposeView categoriesView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentCategoriesBinding(ConstraintLayout rootView, ComposeView categoriesView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.categoriesView = categoriesView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    public static FragmentCategoriesBinding bind(View rootView) {
        // missingId is set before each lookup. So when categoriesView resolves and toolbarView
        // does not, the thrown message names toolbarView and later children are never looked up.
        int missingId = R.id.categoriesView;
        ComposeView categoriesView = ViewBindings.findChildViewById(rootView, R.id.categoriesView);
        if (categoriesView != null) {
            missingId = R.id.toolbarView;
            ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView != null) {
                missingId = R.id.toolbarViewCard;
                CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    // The cast to ConstraintLayout is reached only after every lookup, so a wrong
                    // root type fails here with ClassCastException.
                    return new FragmentCategoriesBinding((ConstraintLayout) rootView, categoriesView, toolbarView, toolbarViewCard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static FragmentCategoriesBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and false, giving a detached root without parent
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches manually, so inflate returns the new root rather than the
     * parent. With attachToParent true, parent must not be null.
     */
    public static FragmentCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_categories, parent, false);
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
