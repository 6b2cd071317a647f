/*
 * Callback that has the fragment check or request location permission, using its host activity and
 * context, which both require attachment.
 */
package com.briberel.android.ui.address.maplocation.fragment

internal class LocationPermissionLambda(private val fragment: SelectLocationFromMapFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.checkRequestLocationPermission(
            fragment.requireActivity(),
            fragment.requireContext(),
        )
    }
}
