package com.briberel.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import com.briberel.android.R;

/**
 * Binding for dialog_terms_policy. Its root is a LinearLayoutCompat, so getRoot narrows its return
 * type to that class.
 */
public final class DialogTermsPolicyBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final ComposeView termsPolicyView;

    private DialogTermsPolicyBinding(LinearLayoutCompat linearLayoutCompat, ComposeView composeView) {
        this.rootView = linearLayoutCompat;
        this.termsPolicyView = composeView;
    }

    public static DialogTermsPolicyBinding bind(View view) {
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.termsPolicyView);
        if (composeView != null) {
            return new DialogTermsPolicyBinding((LinearLayoutCompat) view, composeView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.termsPolicyView)));
    }

    public static DialogTermsPolicyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * The inflater is never asked to attach, and the parent only supplies layout params. When
     * attachToParent is true, viewGroup must be non-null or addView throws NullPointerException.
     */
    public static DialogTermsPolicyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_terms_policy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
