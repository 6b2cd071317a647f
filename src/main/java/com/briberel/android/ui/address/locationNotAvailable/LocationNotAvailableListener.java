/*
 * Routes task completion to the fragment's static handlers, always for the fragment given at
 * construction. Success calls hideLoadingOnComplete, and failure passes its exception on to
 * hideLoadingOnFailure.
 */
package com.briberel.android.ui.address.locationNotAvailable;

import tasks.OnSuccessListener;
import tasks.OnFailureListener;

/**
 * Forwards task callbacks to the fragment.
 */
public final class LocationNotAvailableListener
        implements OnSuccessListener, OnFailureListener {

    /**
     * Fixed at construction, so every callback acts on this same instance.
     */
    public final LocationPermissionNotEnabledFragment fragment;

    public LocationNotAvailableListener(LocationPermissionNotEnabledFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        LocationPermissionNotEnabledFragment.hideLoadingOnComplete(fragment);
    }

    @Override
    public void onFailure(Exception e) {
        LocationPermissionNotEnabledFragment.hideLoadingOnFailure(fragment, e);
    }

}
