/*
 * Inflates activty_splash and binds its one required view, animationView. The root is built
 * detached and added to the parent only when attachToParent is true.
 */
package com.briberel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.briberel.android.R;

/**
 * Binding for activty_splash: a ConstraintLayout root and the splash animation, animationView.
 */
public final class ActivtySplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LottieAnimationView animationView;

    private ActivtySplashBinding(ConstraintLayout rootView, LottieAnimationView animationView) {
        this.rootView = rootView;
        this.animationView = animationView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivtySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivtySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activty_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivtySplashBinding bind(View rootView) {
        int id = R.id.animationView;
        // The lookup is typed by this variable, so a view under this id that is not a
        // LottieAnimationView fails here with ClassCastException instead of giving null.
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            // The root cast assumes that activty_splash's root is a ConstraintLayout, and any
            // other root type throws ClassCastException.
            return new ActivtySplashBinding((ConstraintLayout) rootView, animationView);
        }
        // Reached only when the lookup found nothing. The message carries the full resource name,
        // in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
