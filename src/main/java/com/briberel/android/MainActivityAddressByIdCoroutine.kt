/*
 * Runs after an address lookup and, for a logged-in user, opens the quick location-selection
 * dialog unless the result's error code is FORBIDDEN or UNAUTHORIZED in any letter case.
 */
package com.briberel.android

import com.briberel.android.data.model.address.Addresses
import com.briberel.android.domain.Resource

class MainActivityAddressByIdCoroutine(
    private val activity: MainActivity,
    private val resource: Resource<Addresses>,
) {
    suspend operator fun invoke() {
        // The login flag is compared with true below, so a false or null value skips navigation.
        val isUserLoggedIn = activity
            .mainViewModel
            .preferenceDataStoreHelper
            .getIsLoggedIn()

        // Only ask for a location when the failure was not an auth error
        if (isUserLoggedIn == true && resource.errorCode.equals(
                "FORBIDDEN",
                ignoreCase = true
            ).not() && resource.errorCode.equals("UNAUTHORIZED", ignoreCase = true).not()
        ) {
            // Any other error code leads here; "forbidden" in lower case is still excluded.
            activity
                .navController
                .navigate(
                    resId = R.id.action_global_to_quick_slelect_location_dialog,
                )
        }
    }
}
