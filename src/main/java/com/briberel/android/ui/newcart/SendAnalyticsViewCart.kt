/*
 * Sends a cart_view analytics event built from a cart response and from state held by a
 * NewCartFragment. Running inside with(fragment) makes navController, cartViewModel and
 * addressViewModel resolve on that fragment.
 */
package com.briberel.android.ui.newcart

import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods

import androidx.core.os.bundleOf

import com.briberel.android.utils.logException

object MyFirebaseAnalyticsTracker { fun sendAnalyticsViewCartEvent(cartResponse: NewCartDetailsV3Response, fragment: NewCartFragment) = with(fragment) {
    try {
        // A label text of "X12.5" gives a price of 12.5, and text that is not a number gives null.
        // Empty text makes substring throw. Each per-line field joins its values with ", ", and a
        // null cartLines becomes the string "null".
        AppsEventsForAnalytics.trackEvent(
            "cart_view",
            bundleOf(
                // The first character of the label is skipped before the price is parsed
                Pair("price", cartResponse.netAmountPayable?.amount?.labels?.firstOrNull()?.text?.substring(1)?.toDoubleOrNull()),
                Pair("source_page", CommonMethods.getPreviousPageName(navController)),
                Pair("items_added", cartResponse.totalItems),
                Pair("assigned_store", cartViewModel.outletID),
                Pair("store_status", CommonMethods.getStoreStatus(cartResponse.outletInfo?.isOffline)),
                Pair("pincode", addressViewModel.addressByIdResponse.value?.data?.postCode),
                Pair("delivery_eta", cartResponse.deliveryEtaDetail?.title?.labels?.firstOrNull()?.text),
                Pair("delay_message", cartResponse.deliveryEtaDetail?.description?.labels?.firstOrNull()?.text),
                Pair("items_cart", cartResponse.cartLines?.map { it?.items?.displayName }?.joinToString().toString()),
                Pair("L1_category_name", cartResponse.cartLines?.map { it?.items?.primaryNavigationCategoryL0 }?.joinToString().toString()),
                Pair("L2_category_name", cartResponse.cartLines?.map { it?.items?.primaryNavigationCategoryL1 }?.joinToString().toString()),
                Pair("main_category", cartResponse.cartLines?.map { it?.items?.ksin }?.joinToString().toString()),
                Pair("sub_category", cartResponse.cartLines?.map { it?.items?.productPackId }?.joinToString().toString()),
            ),
        )
    } catch (e: Exception) {
        // Any Exception is logged and not rethrown, so no event is sent and the caller carries on.
        logException("Error", e)
    }
} }
