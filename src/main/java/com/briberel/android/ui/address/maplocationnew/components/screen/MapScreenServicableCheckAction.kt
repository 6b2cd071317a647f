/*
 * Checks whether the current map position is serviceable, reading the State at each call so it
 * uses the latest position; while that position is null it does nothing.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng

private class MapScreenServicableCheckAction(
    private val currentLatLong: State<LatLng?>,
    private val checkLatLongServicable: (LatLng) -> Unit
) : () -> Unit {
    override fun invoke() {
        currentLatLong.value?.let {
            checkLatLongServicable.invoke(
                it
            )
        }
    }
}
