/*
 * Inflates activity_main and binds it. inflate builds the view tree detached, adds it to the
 * parent only when asked, then calls bind. bind finds componentHome and binds it through
 * ContentHomeBinding, throwing if any required view is missing.
 */
package com.briberel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briberel.android.R;

/**
 * Binding for activity_main: a ConstraintLayout root holding the included content_home as
 * componentHome.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ContentHomeBinding componentHome;

    private ActivityMainBinding(ConstraintLayout rootView, ContentHomeBinding componentHome) {
        this.rootView = rootView;
        this.componentHome = componentHome;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToParent false gives the root the parent's
        // layout params without attaching it, and the add below attaches it when asked.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // parent must be non-null here. The one-argument inflate passes null with false, so it
            // never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.componentHome;
        View componentHome = ViewBindings.findChildViewById(rootView, id);
        if (componentHome != null) {
            // ContentHomeBinding.bind checks its own eight views, so a view missing inside
            // content_home throws from that call.
            ContentHomeBinding binding_componentHome = ContentHomeBinding.bind(componentHome);
            return new ActivityMainBinding((ConstraintLayout) rootView, binding_componentHome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
