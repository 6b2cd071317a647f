/*
 * Declares the single method that Hilt_OnBoardingFragment.inject calls on its component.
 */
package com.briberel.android.ui.onboarding;

public interface OnBoardingFragment_GeneratedInjector {
    void injectOnBoardingFragment(OnBoardingFragment onBoardingFragment);
}
