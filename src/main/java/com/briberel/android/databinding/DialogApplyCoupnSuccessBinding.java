/*
 * Inflates dialog_apply_coupn_success and binds its one required view, applyCouponView. inflate
 * builds the layout detached from the parent and attaches it only when attachToParent is true.
 * bind returns the binding or throws, naming the missing id.
 */
package com.briberel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briberel.android.R;

/**
 * Binding for dialog_apply_coupn_success: a ConstraintLayout root and its one ComposeView, applyCouponView.
 */
public final class DialogApplyCoupnSuccessBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView applyCouponView;

    private DialogApplyCoupnSuccessBinding(ConstraintLayout rootView, ComposeView applyCouponView) {
        this.rootView = rootView;
        this.applyCouponView = applyCouponView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogApplyCoupnSuccessBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static DialogApplyCoupnSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_apply_coupn_success, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogApplyCoupnSuccessBinding bind(View rootView) {
        int id = R.id.applyCouponView;
        // Any view under this id is taken as a ComposeView, so a view of another type fails with
        // ClassCastException at this assignment.
        ComposeView applyCouponView = ViewBindings.findChildViewById(rootView, id);
        if (applyCouponView != null) {
            return new DialogApplyCoupnSuccessBinding((ConstraintLayout) rootView, applyCouponView);
        }
        // Reached only when the lookup returned null. The message uses the missing id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
