/*
 * Callback that forwards type, name, house number and an optional landmark, in that order, to the
 * fragment's saveAddress; only landmark may be null.
 */
package com.briberel.android.ui.address.maplocation.fragment

internal class SaveAddressLambda(private val fragment: SelectLocationFromMapFragment) :
    Function4<String, String, String, String?, Unit> {
    override fun invoke(
        type: String,
        name: String,
        houseNumber: String,
        landmark: String?,
    ) {
        fragment.saveAddress(
            type,
            name,
            houseNumber,
            landmark,
        )
    }
}
