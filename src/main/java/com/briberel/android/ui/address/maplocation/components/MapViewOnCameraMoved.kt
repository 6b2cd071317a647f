/*
 * Camera callback for the OpenStreetMap widget. It writes the new point into the address view
 * model only when its toGeoPoint form differs from that of the stored value, so a repeated report
 * of the same point causes no write.
 */
package com.briberel.android.ui.address.maplocation.components

import com.google.android.gms.maps.model.LatLng
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.utils.toGeoPoint

import kotlin.jvm.internal.Lambda

internal class MapViewOnCameraMoved(
    private val addressViewModel: AddressViewModel
) : Lambda<Unit>(1), (LatLng) -> Unit {
    override fun invoke(latLng: LatLng): Unit {
        val value = addressViewModel.currentLatLng.value
        if (value?.toGeoPoint() != latLng.toGeoPoint()) {
            addressViewModel.currentLatLng.value = latLng
        }
    }
}
