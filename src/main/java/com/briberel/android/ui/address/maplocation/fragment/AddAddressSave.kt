/*
 * Handles a successful address-save result by working on the fragment's shared view models. It
 * ignores a result whose address is already selected. When the result asks for cache recycling, it
 * stores the new address and outlet IDs. It moves on to the next screen once an outlet ID is
 * present and refreshes the cart when the flow began from the cart. It then clears the pending
 * lat/long lookup and sends analytics and a CleverTap profile update.
 */
package com.briberel.android.ui.address.maplocation.fragment

import android.util.Log
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.domain.Resource
import com.briberel.android.utils.logException
import com.clevertap.android.sdk.CleverTapAPI
import kotlinx.coroutines.runBlocking

internal class AddAddressSave(
    private val resource: Resource<Addresses>,
    private val fragment: SelectLocationFromMapFragment,
) {
    suspend fun save() {
        Log.d("Address", resource.data.toString())
        // The early return skips every later step, analytics included; when both IDs are null they
        // compare equal, so that case returns too.
        if (fragment.addressViewModel.selectedAddressId == resource.data?.addressId) {
            return
        }
        // recycleCache can only be true when data is non-null, which is why the !! on the next
        // lines cannot fail; missing IDs are stored as empty strings.
        if (resource.data?.recycleCache == true) {
            fragment.userPreferenceViewModel.addressId = resource.data!!.addressId.orEmpty()
            fragment.userPreferenceViewModel.dataStoreHelper.setOutletID(
                resource.data!!.outletId.orEmpty(),
            )
        }
        // Navigation happens only when an outlet ID is already held; runBlocking makes the calling
        // thread wait until navigate returns.
        if (!fragment.userPreferenceViewModel.outletID.isNullOrEmpty()) {
            runBlocking {
                AddAddressNavigation(fragment).navigate()
            }
        }
        if (fragment.cartViewModel.fromCart) {
            // The cart is refreshed against the newly saved address ID, which may be null if the
            // result carried no data.
            fragment.cartViewModel.refreshCart(refreshCartRequest = RefreshCartRequest(addressId = resource.data?.addressId))
        }

        // Posting null replaces the previous lookup response, so observers receive an empty value
        // instead of the old address.
        fragment.addressViewModel.getAddressByLatLongResponse.postValue(null)
        fragment.sendAnalyticsSaveAddress(
            resource.data?.addressLine1.orEmpty(),
            resource.data?.postCode.orEmpty(),
            resource.data?.outletId,
        )

        // Any exception thrown while building or pushing the CleverTap profile is logged and
        // swallowed, so a tracking failure cannot abort the save flow.
        try {
            val logEvent = HashMap<String, Any>()
            // String templates turn missing fields into the text "null" rather than leaving the
            // keys out.
            logEvent["City"] = "${resource.data?.zoneShortCode}"
            logEvent["Country"] = "${resource.data?.country?.name}"
            logEvent["State"] = "${resource.data?.state?.name}"
            logEvent["ZIP"] = "${resource.data?.postCode}"
            logEvent["outlet_id"] = "${resource.data?.outletId}"
            // getDefaultInstance may return null, and in that case the profile push is skipped.
            val clevertapDefaultInstance =
                CleverTapAPI.getDefaultInstance(fragment.requireContext(), null)
            clevertapDefaultInstance?.pushProfile(logEvent)
        } catch (e: Exception) {
            logException("CleverTap Error", e)
        }
    }
}
