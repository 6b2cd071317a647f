/*
 * Location callback for the Google map widget. For each new point it requests an address, passing
 * the current address's source, which may be null. It then stores the point in both the address
 * and cart view models.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.runtime.State

import com.google.android.gms.maps.model.LatLng
import com.briberel.android.data.model.address.ReverseGeoCodeResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

import kotlin.jvm.internal.Lambda

internal class MapViewOnLocationChanged(
    private val getAddress: (mapCenterLatLng: LatLng, source: String?) -> Unit,
    private val currentAddress: State<Resource<ReverseGeoCodeResponse>?>,
    private val addressViewModel: AddressViewModel,
    private val cartViewModel: NewCartViewModel
) : Lambda<Unit>(1), (LatLng) -> Unit {
    override fun invoke(it: LatLng) {
        // The source is read at call time from the address that was current when the map moved,
        // before the new point is stored.
        getAddress.invoke(it, currentAddress.value?.data?.source)
        addressViewModel.currentLatLng.value = it
        cartViewModel.currentLatLng.value = it
    }
}
