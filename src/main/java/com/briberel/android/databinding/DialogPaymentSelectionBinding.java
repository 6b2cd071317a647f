/*
 * Wraps an inflated dialog_payment_selection tree and exposes its ComposeView as
 * paymentSelectionView. inflate builds the tree from the layout and passes its root to bind. bind
 * resolves the one required child by id and returns a binding holding both references. A root that
 * lacks that child makes bind throw instead of returning a partial binding.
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
 * Binding for dialog_payment_selection: a ConstraintLayout root and its one ComposeView, paymentSelectionView.
 */
public final class DialogPaymentSelectionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView paymentSelectionView;

    private DialogPaymentSelectionBinding(ConstraintLayout rootView, ComposeView paymentSelectionView) {
        this.rootView = rootView;
        this.paymentSelectionView = paymentSelectionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogPaymentSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPaymentSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the parent contributes layout params only. The
        // addView below does the attaching when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_payment_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPaymentSelectionBinding bind(View rootView) {
        int id = R.id.paymentSelectionView;
        // The lookup searches the children of rootView for the id. A null result means this tree
        // does not contain the view the binding needs.
        ComposeView paymentSelectionView = ViewBindings.findChildViewById(rootView, id);
        if (paymentSelectionView != null) {
            return new DialogPaymentSelectionBinding((ConstraintLayout) rootView, paymentSelectionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
