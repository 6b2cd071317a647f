/*
 * Binds the onboarding layout, a ConstraintLayout root with one required ComposeView, onBoarding.
 * bind looks it up once and throws a NullPointerException naming it when it is absent, so no
 * running id is needed. The root is cast and wrapped only after that check. Both inflate overloads
 * create R.layout.fragment_onboarding and return through bind.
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

public final class FragmentOnboardingBinding implements ViewBinding {
    public final ComposeView onBoarding;
    private final ConstraintLayout rootView;

    private FragmentOnboardingBinding(ConstraintLayout rootView, ComposeView onBoarding) {
        this.rootView = rootView;
        this.onBoarding = onBoarding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentOnboardingBinding bind(View rootView) {
        ComposeView onBoarding = ViewBindings.findChildViewById(rootView, R.id.onBoarding);
        if (onBoarding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.onBoarding)));
        }
        // The cast follows the null check. A root of another type that has onBoarding therefore
        // fails with ClassCastException instead.
        return new FragmentOnboardingBinding((ConstraintLayout) rootView, onBoarding);
    }

    /**
     * Passes a null parent and false, so the result is detached.
     */
    public static FragmentOnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, and then parent must not be
        // null.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
