/*
 * Binds the fragment_apply_coupon layout: a ConstraintLayout root with mainComposeView,
 * toolbarView and the CardView toolbarViewCard. bind checks the three children in that order,
 * remembering which id it is about to look up, and throws naming the first absent one. The
 * instance is built only when all are present, and both inflate overloads end in bind.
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

public final class FragmentApplyCouponBinding implements ViewBinding {
    public final ComposeView mainComposeView;
    private final ConstraintLayout rootView;
    public final ComposeView toolbarView;
    public final CardView toolbarViewCard;

    private FragmentApplyCouponBinding(ConstraintLayout rootView, ComposeView mainComposeView, ComposeView toolbarView, CardView toolbarViewCard) {
        this.rootView = rootView;
        this.mainComposeView = mainComposeView;
        this.toolbarView = toolbarView;
        this.toolbarViewCard = toolbarViewCard;
    }

    public static FragmentApplyCouponBinding bind(View rootView) {
        // With the nested checks, missingId shows how far the chain got. If mainComposeView itself
        // is missing, the chain stops at once and the message names mainComposeView.
        int missingId = R.id.mainComposeView;
        ComposeView mainComposeView = ViewBindings.findChildViewById(rootView, R.id.mainComposeView);
        if (mainComposeView != null) {
            missingId = R.id.toolbarView;
            ComposeView toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView != null) {
                missingId = R.id.toolbarViewCard;
                CardView toolbarViewCard = ViewBindings.findChildViewById(rootView, R.id.toolbarViewCard);
                if (toolbarViewCard != null) {
                    // The root is cast only here, after every lookup has succeeded.
                    return new FragmentApplyCouponBinding((ConstraintLayout) rootView, mainComposeView, toolbarView, toolbarViewCard);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static FragmentApplyCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentApplyCouponBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that bind always receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_apply_coupon, parent, false);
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
