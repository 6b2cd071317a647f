/*
 * Two-argument callback for a cart recommendation: a non-null add-to-cart request goes to the view
 * model's checkout add, and a non-null recommended item produces an item_suggestion analytics
 * event. The two parts are independent, so either argument may be null on its own. Event fields
 * come from the item, the current nav destination and the cart response the view model holds at
 * call time.
 */
package com.briberel.android.ui.newcart

import android.os.Bundle
import androidx.core.os.bundleOf
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cartV3.ItemRecommended
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import kotlin.jvm.internal.Lambda
import com.briberel.android.utils.logException

internal class TrackItemSuggestion(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(2), Function2<AddItemsToCartRequest?, ItemRecommended?, Unit> {
    override fun invoke(
        request: AddItemsToCartRequest?,
        recommendedItem: ItemRecommended?,
    ) {
        // A null request adds nothing but does not stop the event below.
        request?.let {
            fragment.cartViewModel.addItemToCartAtCheckout(
                it,
            )
        }
        recommendedItem?.let { data ->
            val eventParams =
                Bundle().apply {
                    // The whole fill sits in one try, so a failure partway keeps the fields
                    // already put and the event is still sent with them.
                    try {
                        putString(
                            "landing_page",
                            CommonMethods.getCurrentPageName(fragment.navController),
                        )
                        putString("item_name", data.productTitle)
                        // store_status is added only when the cart response, its data, outlet info
                        // and offline flag are all present.
                        fragment.cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline?.let { offline ->
                            putString(
                                "store_status",
                                CommonMethods.getStoreStatus(offline),
                            )
                        }
                        // Currency and component name are fixed for every event from this
                        // callback.
                        putString("currency", "INR")
                        putString("component_name", "cart_add_ons")
                        putString("item_id", data.ksin)
                        putString(
                            "assigned_store",
                            fragment.cartViewModel.fetchCartResponse.value?.data?.outletId,
                        )
                        // price and mrp come from the first pack only; no packs gives null values
                        // under both keys.
                        putString(
                            "price",
                            data.packList?.firstOrNull()?.unitPrice?.actualPrice,
                        )
                        putString(
                            "mrp",
                            data.packList?.firstOrNull()?.mrp?.actualPrice,
                        )
                        // main_category repeats the ksin used for item_id, and sub_category joins
                        // every pack id with commas, for example packs A and B give "A,B", while a
                        // null pack id appears as "null".
                        putAll(
                            bundleOf(
                                "L1_category_name" to data.primaryNavigationCategoryL0,
                                "L2_category_name" to data.primaryNavigationCategoryL1,
                                "main_category" to data.ksin,
                                "sub_category" to
                                    data.packList?.map { pack -> pack?.productPackId }
                                        ?.joinToString(","),
                            ),
                        )
                    } catch (e: Exception) {
                        logException("AnalyticsError", e)
                    }
                }
            // Sent once for each non-null item, whether or not the try above completed.
            AppsEventsForAnalytics.trackEvent(
                eventName = "item_suggestion",
                bundle = eventParams,
            )
        }
    }
}
