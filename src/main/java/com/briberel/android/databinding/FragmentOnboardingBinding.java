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
 * Binding for fragment_onboarding: a ConstraintLayout root with a single required ComposeView.
 */
public final class FragmentOnboardingBinding implements ViewBinding {
    public final ComposeView onBoarding;
    private final ConstraintLayout rootView;

    private FragmentOnboardingBinding(ConstraintLayout constraintLayout, ComposeView composeView) {
        this.rootView = constraintLayout;
        this.onBoarding = composeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentOnboardingBinding bind(View view) {
        // With one lookup, no id tracking is needed; the exception always names onBoarding.
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, R.id.onBoarding);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.onBoarding)));
        }
        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new FragmentOnboardingBinding((ConstraintLayout) view, composeView);
    }

    public static FragmentOnboardingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentOnboardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is added to viewGroup only when z is true, and then viewGroup must not be null.
        View view = layoutInflater.inflate(R.layout.fragment_onboarding, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
