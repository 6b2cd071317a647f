/*
 * Forwards task cancel and failure events to an AddressListFragment. A cancel only calls
 * hideLoadingIfAdded, while a failure hands the exception to onLocationFailure.
 */
package com.briberel.android.ui.address.searchaddress.fragment;

import tasks.CancelListener;
import tasks.FailureListener;

public final class AddressListCallback implements CancelListener, FailureListener {
    public final AddressListFragment fragment;

    public AddressListCallback(final AddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        AddressListFragment.hideLoadingIfAdded((AddressListFragment)this.fragment);
    }

    @Override
    public final void onFailure(final Exception exception) {
        AddressListFragment.onLocationFailure((AddressListFragment)this.fragment, exception);
    }
}
