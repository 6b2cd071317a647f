/*
 * Handles a location tap: it asks for permission if it is missing, or else asks to turn on device
 * location if that is off; with both in place it does nothing.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import android.content.Context
import androidx.compose.runtime.State
import com.briberel.android.utils.isLocationEnabled

private class MapScreenLocationPermissionAction(
    private val isLocationPermissionGranted: State<Boolean?>,
    private val requestLocationPermission: () -> Unit,
    private val context: Context,
    private val requestDeviceGps: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A null permission state throws here through !!.
        if (!isLocationPermissionGranted.value!!)
            requestLocationPermission.invoke()
        else if (!isLocationEnabled(context)) {
            requestDeviceGps.invoke()
        }
    }

}
