/*
 * Wraps the dialog_store_closed layout, whose ConstraintLayout root holds one ComposeView, and
 * exposes that child as a typed field. Callers either inflate the layout through inflate, which
 * delegates to bind, or pass an existing root to bind directly. Both paths end in the private
 * constructor, so every instance holds a non-null dialogView.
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

public final class DialogStoreClosedBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView dialogView;

    private DialogStoreClosedBinding(ConstraintLayout rootView, ComposeView dialogView) {
        this.rootView = rootView;
        this.dialogView = dialogView;
    }

    public static DialogStoreClosedBinding bind(View rootView) {
        // Looks the id up beneath rootView; a null result means the layout has no such child.
        ComposeView dialogView = ViewBindings.findChildViewById(rootView, R.id.dialogView);
        if (dialogView != null) {
            // The cast throws ClassCastException if the root is not a ConstraintLayout, and it
            // runs only after the child is found.
            return new DialogStoreClosedBinding((ConstraintLayout) rootView, dialogView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.dialogView)));
    }

    public static DialogStoreClosedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogStoreClosedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_store_closed, parent, false);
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
