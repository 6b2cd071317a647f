/*
 * Logs each address id it receives. A non-blank id that differs from the selected one becomes the
 * selected id and is then fetched.
 */
package com.briberel.android

import android.util.Log

internal class MainActivityAddressChangeCollector(
    private val activity: MainActivity,
) {
    suspend operator fun invoke(address: String?) {
        Log.d(
            "Address_ID",
            address.toString()
        )
        if (address.isNullOrBlank()
                .not() && activity.addressViewModel.selectedAddressId != address
        ) {
            // Stored before the fetch, so a repeat of the same id skips it.
            activity.addressViewModel.selectedAddressId = address
            activity.addressViewModel.getAddressById(address)
        }
    }
}
