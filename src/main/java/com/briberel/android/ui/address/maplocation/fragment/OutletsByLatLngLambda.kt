/*
 * Callback that passes a chosen map coordinate to the fragment, which looks up outlets at that
 * latitude and longitude.
 */
package com.briberel.android.ui.address.maplocation.fragment

import com.google.android.gms.maps.model.LatLng

internal class OutletsByLatLngLambda(private val fragment: SelectLocationFromMapFragment) : Function1<LatLng, Unit> {
    override fun invoke(latLng: LatLng) {
        fragment.getOutletsByLatLong(latLng)
    }
}
