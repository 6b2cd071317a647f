/*
 * Callback that opens the device location settings with the fragment's context, so the fragment
 * must be attached.
 */
package com.briberel.android.ui.address.maplocation.fragment

import com.briberel.android.utils.CommonMethods

internal class LocationSettingsLambda(private val fragment: SelectLocationFromMapFragment) : () -> Unit  {
    override fun invoke() {
        CommonMethods.openLocationSettings(fragment.requireContext())
    }

}
