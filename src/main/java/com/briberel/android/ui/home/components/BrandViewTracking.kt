/*
 * Sends a brand_view analytics event for a home-screen brand. The event combines the brand's id,
 * name and position with customer and outlet details read from the home view model's data store
 * helper, plus a store status derived from the cart's outlet info. The function suspends during
 * those reads, so it must run in a coroutine.
 */
package com.briberel.android.ui.home.components

import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods

import androidx.core.os.bundleOf

suspend fun trackBrandView(
    brandId: String,
    position: String,
    homeViewModel: HomeViewModel,
    brandName: String,
    cartViewModel: NewCartViewModel
) {
    val storeId = homeViewModel.dataStoreHelper.getOutletID()
    val customerId = homeViewModel.dataStoreHelper.getCustomerID()
    val customerName = homeViewModel.dataStoreHelper.getFullName()
    val customerNumber = homeViewModel.dataStoreHelper.getUserPhoneNumber()

    // A missing cart response, data or outlet info counts as not offline (false) before the status
    // is derived.
    val isStoreOffline = cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.isOffline ?: false
    val storeStatus = CommonMethods.getStoreStatus(isStoreOffline)

    val map = arrayOf(
        "brand_id" to brandId,
        "brand_position" to position,
        "assigned_store" to storeId,
        "brand_name" to brandName,
        "customer_id" to customerId,
        "customer_name" to customerName,
        "customer_number" to customerNumber,
        "store_status" to storeStatus
    )
    // the pairs are turned into the event parameters by the library helper
    AppsEventsForAnalytics.trackEvent("brand_view",bundleOf(*map))
}
