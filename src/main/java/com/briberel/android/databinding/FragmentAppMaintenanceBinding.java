/*
 * Holds the ConstraintLayout root of the fragment_app_maintenance layout and its single
 * ComposeView, errorCompose. Instances come only from bind, reached directly or through either
 * inflate overload. bind refuses to build one unless errorCompose exists beneath the root.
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

public final class FragmentAppMaintenanceBinding implements ViewBinding {
    public final ComposeView errorCompose;
    private final ConstraintLayout rootView;

    private FragmentAppMaintenanceBinding(ConstraintLayout rootView, ComposeView errorCompose) {
        this.rootView = rootView;
        this.errorCompose = errorCompose;
    }

    public static FragmentAppMaintenanceBinding bind(View rootView) {
        // A null here means the inflated layout lacks this id; the code fails fast instead of
        // letting callers receive a null field.
        ComposeView errorCompose = ViewBindings.findChildViewById(rootView, R.id.errorCompose);
        if (errorCompose != null) {
            return new FragmentAppMaintenanceBinding((ConstraintLayout) rootView, errorCompose);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.errorCompose)));
    }

    public static FragmentAppMaintenanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAppMaintenanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use it for the root's
        // LayoutParams without adding the view; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_app_maintenance, parent, false);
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
