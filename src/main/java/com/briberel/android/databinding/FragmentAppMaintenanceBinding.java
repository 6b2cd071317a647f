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
 * Wraps fragment_app_maintenance, whose only required child is errorCompose. The field is public
 * and final, so callers read it directly.
 */
public final class FragmentAppMaintenanceBinding implements ViewBinding {
    public final ComposeView errorCompose;
    private final ConstraintLayout rootView;

    private FragmentAppMaintenanceBinding(ConstraintLayout constraintLayout, ComposeView composeView) {
        this.rootView = constraintLayout;
        this.errorCompose = composeView;
    }

    public static FragmentAppMaintenanceBinding bind(View view) {
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.errorCompose);
        if (composeView != null) {
            return new FragmentAppMaintenanceBinding((ConstraintLayout) view, composeView);
        }
        // Only one child is checked, so the id in the message is fixed rather than tracked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.errorCompose)));
    }

    public static FragmentAppMaintenanceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * bind is called after any addView, so if errorCompose is absent the view stays attached while
     * the exception propagates.
     */
    public static FragmentAppMaintenanceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_app_maintenance, viewGroup, false);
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
