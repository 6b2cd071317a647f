/*
 * Wraps MapWidget in a composable lambda that unwraps nullable screen state into the plain values
 * MapWidget takes.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.briberel.android.data.model.address.ReverseGeoCodeResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.maplocationnew.components.widgets.MapWidget
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

/**
 * The address is passed as its data's source, or as null while there is no response or no data; a
 * null saved flag counts as false; currentLatLong stays a State for MapWidget to read.
 */
private fun MapScreenMapWidgetContent(
    currentAddress: State<Resource<ReverseGeoCodeResponse>?>,
    addressViewModel: AddressViewModel,
    currentLatLong: State<LatLng?>,
    getAddress: (Double, Double) -> Unit,
    isSavedAddress: State<Boolean?>,
    cartViewModel: NewCartViewModel
): @Composable () -> Unit = {
    MapWidget(
        currentAddress.value?.data?.source, addressViewModel,
        currentLatLong,
        getAddress,
        isSavedAddress.value == true, cartViewModel
    )
}
