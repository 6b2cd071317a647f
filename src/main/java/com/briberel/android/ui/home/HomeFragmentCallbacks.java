/*
 * Adapts location failure and cancellation events to HomeFragment by forwarding each to a static
 * HomeFragment method along with the held fragment.
 */
package com.briberel.android.ui.home;

import listeners.OnLocationCanceledListener;
import listeners.OnLocationFailedListener;

public final class HomeFragmentCallbacks implements OnLocationFailedListener, OnLocationCanceledListener {
    /**
     * Fixed at construction; every callback passes this same fragment on.
     */
    public final HomeFragment fragment;

    public HomeFragmentCallbacks(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onLocationCanceled() {
        HomeFragment.onLocationCanceled(this.fragment);
    }

    @Override
    public void onLocationFailed(Exception e) {
        HomeFragment.onLocationFailed(this.fragment, e);
    }
}
