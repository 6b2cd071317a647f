/*
 * Callback that starts a current-location fetch on the fragment and then sends an analytics event
 * labelled with the get-location button's string.
 */
package com.briberel.android.ui.address.maplocation.fragment

import com.briberel.android.R

internal class GetCurrentLocationLambda(private val fragment: SelectLocationFromMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.getCurrentLocation()
        val analyticsType = fragment.getString(R.string.get_location_button)
        fragment.sendCurrentLocationFetchAnalytics(analyticsType)
    }
}
