/*
 * Builds the search result grid from the search view model's results, count and load flag, passing
 * the corrected query and current term for display. Add and update actions open the variant picker
 * for multi-variant products, else call the cart handlers; the load-more callback calls
 * searchApiCall within the page range.
 */
package com.briberel.android.ui.search.fragment

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.data.model.search.SearchListResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.plp.components.ProductGridView

@Composable
fun SearchFragment.SearchResults(resource: Resource<SearchListResponse>) {

    // Null until response data arrives; the grid receives it alongside the raw current term.
    val correctedQuery = resource.data?.correctedQuery
    val searchTerm = mainViewModel.getCurrentSearchTerm()


    ProductGridView(
        productsLiveData = searchViewModel.searchResults,
        hasDataLoaded = searchViewModel.hasDataLoaded,
        cartViewModel = cartViewModel,
        title = "Search Results",
        totalCount = searchViewModel.totalCount,
        addToCartClick = { addToCartReq, products ->
            if ((products.variantsCount ?: 0) > 1) {
                // A null variant count counts as zero, so only products with 2 or more variants
                // need a choice first; the product is passed under the key productItem.
                navController.navigate(
                    R.id.action_global_to_select_product_variant_dialog,
                    bundleOf("productItem" to products)
                )
            } else {
                addButton(addToCartReq)
            }
        },
        updateCartClick = { cartLine, updateCartReq, products ->
            if ((products.variantsCount ?: 0) > 1) {
                navController.navigate(
                    R.id.action_global_to_select_product_variant_dialog,
                    bundleOf("productItem" to products)
                )
            } else {
                // Products with one, zero or unknown variants update their cart line directly.
                updateButton(cartLine, updateCartReq)
            }
        },
        openPDP = { products ->
            openPdpDialog(products)
        },
        correctedSearchString = correctedQuery,
        searchedString = searchTerm,
        navController = navController,
        loadNewData = {
            // load the next page only while further pages remain
            if (searchViewModel.pageNumber > 1 && searchViewModel.pageNumber <= searchViewModel.totalPages) {
                // Nothing is requested while pageNumber is 1 or less; e.g. pageNumber 3 with
                // totalPages 3 calls searchApiCall, pageNumber 4 does not.
                searchApiCall()
            }
        }
    )
}
