/*
 * Wraps an inflated dialog_order_status tree and exposes its ComposeView as the orderView field.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up the child
 * by id and either returns a new binding or throws. Callers that already hold the tree can call
 * bind directly.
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
 * Binding for dialog_order_status: a ConstraintLayout root and its one ComposeView, orderView.
 */
public final class DialogOrderStatusBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView orderView;

    private DialogOrderStatusBinding(ConstraintLayout rootView, ComposeView orderView) {
        this.rootView = rootView;
        this.orderView = orderView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogOrderStatusBinding inflate(LayoutInflater inflater) {
        // With a null parent, no parent layout params are applied and the root is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    public static DialogOrderStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_order_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogOrderStatusBinding bind(View rootView) {
        int id = R.id.orderView;
        ComposeView orderView = ViewBindings.findChildViewById(rootView, id);
        if (orderView != null) {
            // The cast requires the bound root to be a ConstraintLayout. Any other root type fails
            // here with a ClassCastException.
            return new DialogOrderStatusBinding((ConstraintLayout) rootView, orderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
