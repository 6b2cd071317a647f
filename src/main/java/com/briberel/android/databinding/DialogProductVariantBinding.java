/*
 * Wraps an inflated dialog_product_variant tree so its ComposeView is reached through the
 * variantView field. Both inflate overloads end in bind, which finds that child by id. bind either
 * returns a binding of root and child or throws naming the missing id. The two references are
 * final and fixed at construction.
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
 * Binding for dialog_product_variant: a ConstraintLayout root and its one ComposeView, variantView.
 */
public final class DialogProductVariantBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView variantView;

    private DialogProductVariantBinding(ConstraintLayout rootView, ComposeView variantView) {
        this.rootView = rootView;
        this.variantView = variantView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogProductVariantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogProductVariantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView keeps one path for both cases. The
        // layout params still come from the parent when one is given.
        View root = inflater.inflate(R.layout.dialog_product_variant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogProductVariantBinding bind(View rootView) {
        int id = R.id.variantView;
        ComposeView variantView = ViewBindings.findChildViewById(rootView, id);
        if (variantView != null) {
            // Reached only when the child exists, so the public field is never null on a returned
            // binding.
            return new DialogProductVariantBinding((ConstraintLayout) rootView, variantView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
