/*
 * Navigation action that opens the address listing through a global action id, with no arguments
 * and no navigation options.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.navigation.NavController
import com.briberel.android.R

private class MapScreenNavigateToAddressListing(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(R.id.action_global_to_address_listing_fragment, null, null)
    }

}
