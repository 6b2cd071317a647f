/*
 * Routes task success and failure callbacks to static handlers on SelectLocationFromMapFragment.
 * The kind given at construction chooses between the store-current-location handlers and the
 * get-current-location handlers.
 */
package com.briberel.android.ui.address.maplocation.fragment;

import tasks.OnSuccessListener;
import tasks.OnFailureListener;

/**
 * Forwards task callbacks to the fragment; {@code kind} selects which handlers are called.
 */
public final class SelectLocationFromMapListener
        implements OnSuccessListener, OnFailureListener {

    public final SelectLocationFromMapFragment fragment;
    public final int kind;

    public SelectLocationFromMapListener(SelectLocationFromMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // On success only kind 0 reaches the store handler, and every other value, negatives
        // included, goes to the get handler.
        switch(kind) {
            case 0:
                com.briberel.android.ui.address.maplocation.fragment.SelectLocationFromMapFragment.forwardStoreCurrentLocationComplete(fragment);
                break;
            default:
                com.briberel.android.ui.address.maplocation.fragment.SelectLocationFromMapFragment.forwardGetCurrentLocationComplete(fragment);
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // On failure the test is on kind 1 instead: 1 reaches the store failure handler, and any
        // other value, 0 included, reaches the get failure handler.
        switch (kind) {
            case 1:
                com.briberel.android.ui.address.maplocation.fragment.SelectLocationFromMapFragment.forwardStoreCurrentLocationFailure(fragment, e);
                break;
            default:
                com.briberel.android.ui.address.maplocation.fragment.SelectLocationFromMapFragment.forwardGetCurrentLocationFailure(fragment, e);
                break;
        }
    }

}
