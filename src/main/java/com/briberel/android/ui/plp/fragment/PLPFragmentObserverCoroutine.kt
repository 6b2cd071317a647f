/*
 * Runs once categories are available. It sets the left pane's Compose content to the category
 * options, with clicks sent to onCategoryClick, and refreshes the grid. It then builds a plp_view
 * analytics bundle from PLP and cart view model state. Any exception raised while building or
 * sending that bundle is swallowed, so the UI setup done before it stays in place.
 */
package com.briberel.android.ui.plp.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import com.briberel.android.data.model.common.SubCategory
import com.briberel.android.data.model.plp.ProductListResponse
import com.briberel.android.data.model.plp.TaxonomyResponse
import com.briberel.android.ui.plp.components.CategoryOptionsView
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods

// Shows the category options, refreshes the product grid and reports the PLP view event.
internal fun PLPFragment.observerCoroutine(categories: List<SubCategory>) {
    binding?.plpLeftView?.setContent {
        CategoryOptionsView(categories) { item ->
            onCategoryClick(item)
        }
    }
    setGridContent()

    try {
        val bundle = Bundle()
        bundle.putString("page_name", "plp_page")
        bundle.putString("main_category", plpViewModel.initial)
        val subCategoryID = plpViewModel.categoryIDL2
        // A blank L2 ID, or one equal to the initial category, is reported as 0. The putAll below
        // later replaces this value.
        if (subCategoryID.isBlank() || subCategoryID == plpViewModel.initial) {
            bundle.putString("sub_category", "0")
        } else {
            bundle.putString("sub_category", subCategoryID)
        }
        val selectedSubCategories =
            plpViewModel.productListResponse.value?.data?.subCategories?.filter { it?.isSelected == true }
                ?.map { it?.categoryName }
        // Names are joined with the default comma separator, and an empty selection gives an empty
        // string. A missing response gives null.
        bundle.putString("sub_category_name", selectedSubCategories?.joinToString())
        bundle.putString("source_page", CommonMethods.getPreviousPageName(navController))
        var oID: String? = cartViewModel.outletID
        bundle.putString("assigned_store", oID)
        var cartStatus: Boolean? = cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline
        if (cartStatus == null) {
            cartStatus = false
        }
        bundle.putBoolean("store_status", cartStatus)
        val storeStatus = CommonMethods.getStoreStatus(
            cartViewModel.fetchCartResponse.value?.data?.outletInfo?.isOffline ?: false
        )
        // This uses the same key as the Boolean put above, so the string returned by
        // getStoreStatus replaces it.
        bundle.putString("store_status", storeStatus)

        val taxonomyResponse: TaxonomyResponse? =
            plpViewModel.taxonomyResponse.value?.data
        val selectedTaxonomy = taxonomyResponse?.find { it.isSelected == true }

        val productListResponse: ProductListResponse? =
            plpViewModel.productListResponse.value?.data
        val subCategories: List<SubCategory>? = productListResponse?.subCategories
        val selectedSubCategory: SubCategory? = subCategories?.find { it.isSelected == true }

        // putAll overwrites main_category and sub_category with the selected taxonomy and
        // subcategory IDs. Either ID may be null when nothing is selected.
        bundle.putAll(
            bundleOf(
                "L1_category_name" to selectedTaxonomy?.categoryName,
                "L2_category_name" to selectedSubCategory?.categoryName,
                "main_category" to selectedTaxonomy?.categoryId,
                "sub_category" to selectedSubCategory?.categoryId
            )
        )
        // The event is sent only while the fragment still has a context.
        if (context != null) {
            AppsEventsForAnalytics.trackEvent("plp_view", bundle)
        }
    } catch (ignored: Exception) {
    }
}
