/*
 * Runs when new category items arrive. It fills the left category panel, refreshes the grid, then
 * builds and sends a "plp_view" analytics event from the current view model state. The UI steps
 * run before the analytics try block, so an analytics failure cannot stop the UI from updating.
 */
package com.briberel.android.ui.hotdeals.fragment

import com.briberel.android.data.model.common.SubCategory
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope

internal class ObserverLaunch(
    private val fragment: HotDealsFragment,
    private val items: List<SubCategory>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the binding or plpLeftView is null, the category panel is skipped, but the grid
        // refresh and analytics still run.
        val binding = fragment.binding
        if (binding != null) {
            val plpLeftView = binding.plpLeftView
            if (plpLeftView != null) {
                plpLeftView.setContent {
                    CategoryContent(items, fragment).invoke()
                }
            }
        }

        fragment.setGridContent()

        try {
            val bundle = Bundle().apply {
                putString("page_name", "plp_page")
                putString("main_category", fragment.plpViewModel.initial)
                // The sub_category is "0" when categoryIDL2 is blank or equal to initial. For
                // example, with initial "12", categoryIDL2 "12" gives "0" and "34" gives "34".
                putString(
                    "sub_category",
                    if (!fragment.plpViewModel.categoryIDL2.isBlank() &&
                        fragment.plpViewModel.categoryIDL2 != fragment.plpViewModel.initial
                    ) fragment.plpViewModel.categoryIDL2 else "0",
                )
                putString(
                    "source_page",
                    CommonMethods.getPreviousPageName(fragment.navController),
                )
                putString("assigned_store", fragment.cartViewModel.outletID)
                putBoolean(
                    "store_status",
                    fragment.cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline ==
                        true,
                )
                putString(
                    "store_status",
                    CommonMethods.getStoreStatus(
                        fragment.cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline == true,
                    ),
                )
            }

            val data = fragment.plpViewModel.productListResponse.value?.data
            // Each list holds one entry per product in the response. A null product or field
            // becomes the text "null" in the joined string.
            val l1Category = data?.products?.map { it?.primaryNavigationCategoryL0 }
                ?.joinToString(",")
            val l2Category = data?.products?.map { it?.primaryNavigationCategoryL1 }
                ?.joinToString(",")
            val mainCategory = data?.products?.map { it?.productId }
                ?.joinToString(",")
            // Variant ids inside a product are joined with "," and products are joined with the
            // default ", ". Variants [a,b] and [c] give "a,b, c".
            val subCategory = fragment.plpViewModel.productListResponse.value?.data?.products?.map { products ->
                products?.variants?.map { it.variantId }?.joinToString(",")
            }?.joinToString()

            // These keys are put after the values above, so they replace the main_category and
            // sub_category set earlier in the bundle.
            bundle.putAll(
                bundleOf(
                    "L1_category_name" to l1Category,
                    "L2_category_name" to l2Category,
                    "main_category" to mainCategory,
                    "sub_category" to subCategory,
                ),
            )

            // The event is tracked only while the fragment is attached to a context.
            if (fragment.context != null) {
                AppsEventsForAnalytics.trackEvent("plp_view", bundle)
            }
        } catch (e: Exception) {
            // Failures while building the analytics event are ignored
        }
    }
}
