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
 * Typed handle on the dialog_store_closed layout: the root plus its one required child, both fixed
 * at construction and never reassigned.
 */
public final class DialogStoreClosedBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView dialogView;

    private DialogStoreClosedBinding(ConstraintLayout constraintLayout, ComposeView composeView) {
        this.rootView = constraintLayout;
        this.dialogView = composeView;
    }

    /**
     * The passed view must be the layout root and be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    public static DialogStoreClosedBinding bind(View view) {
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.dialogView);
        if (composeView != null) {
            return new DialogStoreClosedBinding((ConstraintLayout) view, composeView);
        }
        // Fails fast and names the absent child's resource instead of returning a half-filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.dialogView)));
    }

    public static DialogStoreClosedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogStoreClosedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_store_closed, viewGroup, false);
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
