/*
 * Sends a theme_banner analytics event for a category banner. The event combines the item's
 * category id, name and level with customer and outlet details read from the home view model's
 * data store helper, and the function suspends during those reads.
 */
package com.briberel.android.ui.home.components

import com.briberel.android.data.model.home.CMSCategoriesResponseItem
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.utils.AppsEventsForAnalytics

import androidx.core.os.bundleOf

suspend fun trackThemeBanner(item: CMSCategoriesResponseItem?, homeViewModel: HomeViewModel) {
    // A null item is not rejected. Every item-derived value becomes null, and the event still goes
    // out with only the customer and store details filled.
    val cateId = item?.categoryId
    val themeName = item?.categoryName
    val storeId = homeViewModel.dataStoreHelper.getOutletID()
    val bannerCategoryLevel = item?.categoryLevel
    val customerId = homeViewModel.dataStoreHelper.getCustomerID()
    val customerName = homeViewModel.dataStoreHelper.getFullName()
    val customerNumber = homeViewModel.dataStoreHelper.getUserPhoneNumber()

    val map = arrayOf(
        "category_id" to cateId,
        "banner_name" to themeName,
        "assigned_store" to storeId,
        "banner_category_level" to bannerCategoryLevel,
        "customer_id" to customerId,
        "customer_name" to customerName,
        "customer_number" to customerNumber
    )
    // the pairs are turned into the event parameters by the library helper
    AppsEventsForAnalytics.trackEvent("theme_banner",bundleOf(*map))
}
