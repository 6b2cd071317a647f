/*
 * Hands navigation to the fragment's main activity, and does nothing when that activity is null.
 */
package com.briberel.android.ui.address.maplocation.fragment

internal class AddAddressNavigation(private val fragment: SelectLocationFromMapFragment) {
    fun navigate() {
        fragment.requireMainActivity()?.navigateAfterPreference()
    }
}
