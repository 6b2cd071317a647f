/*
 * Binds the dialog_terms_policy layout, a LinearLayoutCompat root holding one ComposeView reached
 * as termsPolicyView. inflate builds the view tree and passes its root to bind, which checks for
 * the child and builds the instance. bind can also be used alone on a root inflated elsewhere.
 */
package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

public final class DialogTermsPolicyBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final ComposeView termsPolicyView;

    private DialogTermsPolicyBinding(LinearLayoutCompat rootView, ComposeView termsPolicyView) {
        this.rootView = rootView;
        this.termsPolicyView = termsPolicyView;
    }

    public static DialogTermsPolicyBinding bind(View rootView) {
        // The search is by id under rootView, so a layout variant that drops or renames
        // termsPolicyView yields null here.
        ComposeView termsPolicyView = ViewBindings.findChildViewById(rootView, R.id.termsPolicyView);
        if (termsPolicyView != null) {
            return new DialogTermsPolicyBinding((LinearLayoutCompat) rootView, termsPolicyView);
        }
        // Resolves the id to its resource name so the thrown message points at the absent child in
        // the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.termsPolicyView)));
    }

    public static DialogTermsPolicyBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent LayoutParams and stays
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, and the parent only supplies layout params. When
     * attachToParent is true, parent must be non-null or addView throws NullPointerException.
     */
    public static DialogTermsPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_terms_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
