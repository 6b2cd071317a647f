/*
 * Inflates content_home and binds its eight required child views in one pass. bind looks them up
 * in a fixed order inside a labelled block, leaving id set to the last one it tried. The first
 * miss breaks out of the block, and the code after it turns that id into the exception message. A
 * binding is returned only when all eight views are found.
 */
package com.briberel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briberel.android.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for content_home, included in activity_main as componentHome: the nav host, the bottom
 * navigation and the bars and overlays MainActivity shows over them.
 */
public final class ContentHomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final BottomNavigationView bottomNavigationView;
    public final FragmentContainerView navHomeHostFragment;
    public final TextView noNetwork;
    /**
     * The ComposeView fields host Compose content inside this XML layout.
     */
    public final ComposeView referralSuccess;
    public final ComposeView referralSuccessLottie;
    /**
     * Bound as a plain View, so any view type under shadowView's id is accepted.
     */
    public final View shadowView;
    public final ComposeView trackOrder;
    public final ComposeView viewCartButton;

    private ContentHomeBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigationView,
            FragmentContainerView navHomeHostFragment, TextView noNetwork, ComposeView referralSuccess,
            ComposeView referralSuccessLottie, View shadowView, ComposeView trackOrder,
            ComposeView viewCartButton) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.navHomeHostFragment = navHomeHostFragment;
        this.noNetwork = noNetwork;
        this.referralSuccess = referralSuccess;
        this.referralSuccessLottie = referralSuccessLottie;
        this.shadowView = shadowView;
        this.trackOrder = trackOrder;
        this.viewCartButton = viewCartButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ContentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to the parent only when attachToParent is true, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.content_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentHomeBinding bind(View rootView) {
        // Declared outside the block so that its last value survives a break.
        int id;
        missingId: {
            id = R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                // Breaks on the first missing view, so later views are never looked up. For
                // example, if noNetwork is absent, the two earlier lookups succeed, id stays at
                // R.id.noNetwork, and the message names noNetwork even if viewCartButton is
                // missing too.
                break missingId;
            }
            id = R.id.nav_home_host_fragment;
            FragmentContainerView navHomeHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHomeHostFragment == null) {
                break missingId;
            }
            id = R.id.noNetwork;
            TextView noNetwork = ViewBindings.findChildViewById(rootView, id);
            if (noNetwork == null) {
                break missingId;
            }
            id = R.id.referralSuccess;
            ComposeView referralSuccess = ViewBindings.findChildViewById(rootView, id);
            if (referralSuccess == null) {
                break missingId;
            }
            id = R.id.referralSuccessLottie;
            ComposeView referralSuccessLottie = ViewBindings.findChildViewById(rootView, id);
            if (referralSuccessLottie == null) {
                break missingId;
            }
            id = R.id.shadowView;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }
            id = R.id.trackOrder;
            ComposeView trackOrder = ViewBindings.findChildViewById(rootView, id);
            if (trackOrder == null) {
                break missingId;
            }
            id = R.id.viewCartButton;
            ComposeView viewCartButton = ViewBindings.findChildViewById(rootView, id);
            if (viewCartButton == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded. The cast assumes content_home's root
            // is a ConstraintLayout.
            return new ContentHomeBinding((ConstraintLayout) rootView, bottomNavigationView,
                    navHomeHostFragment, noNetwork, referralSuccess, referralSuccessLottie, shadowView,
                    trackOrder, viewCartButton);
        }
        // Code after the labelled block runs only through a break, so id here always holds the
        // missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
