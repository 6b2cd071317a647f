/*
 * Callback that asks the fragment to resolve an address for a coordinate and passes the optional
 * source tag along unchanged.
 */
package com.briberel.android.ui.address.maplocation.fragment

import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.functions.Function2

internal class ViewCreatedLatLngLambda(private val fragment: SelectLocationFromMapFragment) :
    Function2<LatLng, String?, Unit> {
    override fun invoke(
        latLng: LatLng,
        source: String?,
    ) {
        fragment.getAddress(latLng, source)
    }
}
