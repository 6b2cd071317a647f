/*
 * Click handler for the address sheet. It reads the coordinates at click time and passes them to
 * enterCompleteAddressClick, and does nothing while they are null.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.runtime.State

import com.google.android.gms.maps.model.LatLng

import kotlin.jvm.internal.Lambda

internal class MapViewOnAddressClick(
    private val currentLatLong: State<LatLng?>,
    private val enterCompleteAddressClick: (LatLng) -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit {
        val value = currentLatLong.value
        if (value != null)
            enterCompleteAddressClick.invoke(value)
    }
}
