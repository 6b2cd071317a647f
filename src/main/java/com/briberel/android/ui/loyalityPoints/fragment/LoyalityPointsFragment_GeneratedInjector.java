/*
 * Implemented by the fragment component; Hilt_LoyalityPointsFragment casts to it to inject fields.
 */
package com.briberel.android.ui.loyalityPoints.fragment;

public interface LoyalityPointsFragment_GeneratedInjector {
    void injectLoyalityPointsFragment(LoyalityPointsFragment loyalityPointsFragment);
}
