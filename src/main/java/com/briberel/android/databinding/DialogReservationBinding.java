/*
 * Wraps an inflated dialog_reservation tree and exposes its ComposeView as dialogReservationView.
 * inflate inflates the layout, optionally adds it to the parent, and hands the root to bind. bind
 * looks up the child by id and returns a binding only when it is present. Otherwise it throws with
 * the id's resource name.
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
 * Binding for dialog_reservation: a ConstraintLayout root and its one ComposeView, dialogReservationView.
 */
public final class DialogReservationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView dialogReservationView;

    private DialogReservationBinding(ConstraintLayout rootView, ComposeView dialogReservationView) {
        this.rootView = rootView;
        this.dialogReservationView = dialogReservationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogReservationBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent: no layout params from a container, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    public static DialogReservationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reservation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogReservationBinding bind(View rootView) {
        int id = R.id.dialogReservationView;
        ComposeView dialogReservationView = ViewBindings.findChildViewById(rootView, id);
        if (dialogReservationView != null) {
            // The root must be a ConstraintLayout for this cast to succeed, matching the type
            // getRoot returns.
            return new DialogReservationBinding((ConstraintLayout) rootView, dialogReservationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
