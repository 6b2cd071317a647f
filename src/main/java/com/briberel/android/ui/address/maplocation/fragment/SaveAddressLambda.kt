package com.briberel.android.ui.address.maplocation.fragment

internal class SaveAddressLambda(private val fragment: SelectLocationFromMapFragment) :
    Function4<String, String, String, String?, Unit> {
    /**
     * Forwards all four values to saveAddress in the same order. Only the last may be null.
     */
    override fun invoke(
        p1: String,
        p2: String,
        p3: String,
        p4: String?,
    ) {
        fragment.saveAddress(
            p1,
            p2,
            p3,
            p4,
        )
    }
}
