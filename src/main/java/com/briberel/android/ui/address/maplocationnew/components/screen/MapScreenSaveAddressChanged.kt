/*
 * Callback that posts the saved-address flag to the view model's LiveData; postValue allows calls
 * from off the main thread.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.viewmodel.AddressViewModel

private class MapScreenSaveAddressChanged(
    private val addressViewModel: AddressViewModel
) : (Boolean) -> Unit {
    override fun invoke(isLoaded: Boolean) {
        addressViewModel.isSavedAddress.postValue(isLoaded)
    }

}
