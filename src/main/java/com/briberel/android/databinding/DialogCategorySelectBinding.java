/*
 * Inflates dialog_category_select and binds its one required view, dialogCompose. The root is
 * inflated against the parent without attaching, added afterwards only on request, and bound only
 * if dialogCompose is present.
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
 * Binding for dialog_category_select: a ConstraintLayout root and its one ComposeView, dialogCompose.
 */
public final class DialogCategorySelectBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView dialogCompose;

    private DialogCategorySelectBinding(ConstraintLayout rootView, ComposeView dialogCompose) {
        this.rootView = rootView;
        this.dialogCompose = dialogCompose;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogCategorySelectBinding inflate(LayoutInflater inflater) {
        // Uses no parent and false, leaving the root unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static DialogCategorySelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_category_select, parent, false);
        if (attachToParent) {
            // This branch dereferences parent, so a null parent with attachToParent true throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCategorySelectBinding bind(View rootView) {
        int id = R.id.dialogCompose;
        // The found view is cast to ComposeView by assignment, so a different type under
        // dialogCompose's id throws ClassCastException.
        ComposeView dialogCompose = ViewBindings.findChildViewById(rootView, id);
        if (dialogCompose != null) {
            // The root cast assumes that the layout's root is a ConstraintLayout.
            return new DialogCategorySelectBinding((ConstraintLayout) rootView, dialogCompose);
        }
        // Only a null lookup gets here. The full resource name of dialogCompose's id goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
