/*
 * Wraps an inflated dialog_delivery_instruction tree so callers reach its ComposeView through a
 * field instead of looking it up. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds the child by id and builds the binding. bind can also be called on its own for
 * a tree inflated elsewhere. The binding holds only final references set once in the private
 * constructor.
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
 * Binding for dialog_delivery_instruction: a ConstraintLayout root and its one ComposeView, deliveryInstructionView.
 */
public final class DialogDeliveryInstructionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ComposeView deliveryInstructionView;

    private DialogDeliveryInstructionBinding(ConstraintLayout rootView, ComposeView deliveryInstructionView) {
        this.rootView = rootView;
        this.deliveryInstructionView = deliveryInstructionView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogDeliveryInstructionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDeliveryInstructionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below, after inflation,
        // so the root is added once and only when asked.
        View root = inflater.inflate(R.layout.dialog_delivery_instruction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDeliveryInstructionBinding bind(View rootView) {
        int id = R.id.deliveryInstructionView;
        ComposeView deliveryInstructionView = ViewBindings.findChildViewById(rootView, id);
        if (deliveryInstructionView != null) {
            return new DialogDeliveryInstructionBinding((ConstraintLayout) rootView, deliveryInstructionView);
        }
        // A missing child is reported by its full resource name rather than its int id, which
        // makes the failing layout easy to find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
