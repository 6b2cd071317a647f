/*
 * Shows a full-screen map with a pin fixed at its centre and lets the map report the location
 * under the pin. The `source` string picks either a Google or an OpenStreetMap widget. Either
 * widget's callback writes the reported `LatLng` into both view models' `currentLatLng`.
 * `isSavedAddress` switches between two modes: an editable mode with a bubble above the pin, and a
 * locked mode where a full-size overlay covers the map.
 */
package com.briberel.android.ui.address.maplocationnew.components.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.google.android.gms.maps.model.LatLng
import com.briberel.android.R
import com.briberel.android.ui.address.maplocation.components.GoogleMapWidget
import com.briberel.android.ui.address.maplocation.components.MapPin
import com.briberel.android.ui.address.maplocation.components.MapPinBubble
import com.briberel.android.ui.address.maplocation.components.OSMMapWidget
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.toGeoPoint
import androidx.compose.runtime.livedata.observeAsState

@Composable
fun MapWidget(
    source: String?,
    addressViewModel: AddressViewModel,
    currentLatLong: State<LatLng?>,
    getAddress: (Double, Double) -> Unit,
    isSavedAddress: Boolean,
    cartViewModel: NewCartViewModel
) {

    // Gap between the bubble's bottom and the pin's top.
    val space2dp = dimensionResource(R.dimen.kpn_2dp)

    val addressResponse = addressViewModel.getAddressByLatLongResponse

    addressResponse.observeAsState()

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {

        val (map, marker, infoBox, clickBlocker) = createRefs()

        val mapConstraint = Modifier.constrainAs(map) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }

        // Any other source, including null, gets an empty `Box` with the same constraints, so the
        // pin and bubble still have a `map` reference to anchor to.
        if (source == "GOOGLE") {
            // The Google widget takes a plain `LatLng`, using 0,0 while the state is null; the OSM
            // widget below takes the `State` itself.
            GoogleMapWidget(
                modifier = mapConstraint,
                currentLatLong = currentLatLong.value ?: LatLng(0.0, 0.0),
                getAddress = {

                    if (addressViewModel.currentLatLng.value?.toGeoPoint() != it.toGeoPoint()) {
                        // Both view models are written together. The check compares only
                        // `addressViewModel`'s value via `toGeoPoint`, so a report of the point
                        // already stored leaves both untouched.
                        addressViewModel.currentLatLng.value = it
                        cartViewModel.currentLatLng.value = it
                    }

                })
        }else if (source == "OPENSTREETMAP") {
            OSMMapWidget(
                modifier = mapConstraint,
                currentLatLong = currentLatLong,
                getAddress = {

                    if (addressViewModel.currentLatLng.value?.toGeoPoint() != it.toGeoPoint()) {
                        addressViewModel.currentLatLng.value = it
                        cartViewModel.currentLatLng.value = it
                    }

                })
        } else {
            Box(mapConstraint)
        }

        // Shown only for a location that is not saved, anchored above the pin and centred on it
        // horizontally.
        if (!isSavedAddress) {
            MapPinBubble(
                modifier = Modifier
                    .constrainAs(infoBox) {
                        bottom.linkTo(marker.top, margin = space2dp)
                        start.linkTo(marker.start)
                        end.linkTo(marker.end)

                    }
            )
        }
        // Linking opposite edges of the map centres the pin, so it marks the map's centre point.
        MapPin(
            modifier = Modifier.constrainAs(marker) {
                top.linkTo(map.top)
                bottom.linkTo(map.bottom)

                start.linkTo(map.start)
                end.linkTo(map.end)
            })

        // Overlay that swallows touches on the map while it is visible
        Box(
            modifier = Modifier
                .clickable { }
                .constrainAs(clickBlocker) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The overlay stays composed and only its visibility changes. It is `Gone` for
                    // an unsaved address, so gestures reach the map underneath.
                    visibility = if (isSavedAddress)
                        Visibility.Visible
                    else
                        Visibility.Gone
                })
    }
}
