/*
 * Adapts a QuickSelectAddressFragment to the task CancelListener and FailureListener interfaces. A
 * cancel runs the fragment's static onLocationCanceled, and a failure passes the exception on to
 * its static onLocationFailure.
 */
package com.briberel.android.ui.address.quickselectdialog.fragment;

import tasks.CancelListener;
import tasks.FailureListener;

public final class QuickSelectAddressCallback implements CancelListener, FailureListener {
    public final QuickSelectAddressFragment fragment;

    public QuickSelectAddressCallback(final QuickSelectAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        QuickSelectAddressFragment.onLocationCanceled((QuickSelectAddressFragment)this.fragment);
    }

    @Override
    public final void onFailure(final Exception exception) {
        QuickSelectAddressFragment.onLocationFailure((QuickSelectAddressFragment)this.fragment, exception);
    }
}
