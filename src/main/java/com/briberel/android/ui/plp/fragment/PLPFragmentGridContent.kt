/*
 * Renders the product grid from the fragment's PLP view model and routes the grid's callbacks back
 * to the fragment. Add and update taps go one of two ways: a product with more than one variant
 * opens the variant-selection dialog, and any other product calls the fragment's add or update
 * handler directly. The load-more callback fetches the next page only while the current page lies
 * within the known page range.
 */
package com.briberel.android.ui.plp.fragment

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.ui.plp.components.ProductGridView

// Compose content of the product grid.
internal class PLPFragmentGridContent(private val fragment: PLPFragment) {
    @Composable
    operator fun invoke() {
            ProductGridView(
                productsLiveData = fragment.plpViewModel.gridProducts,
                hasDataLoaded = fragment.plpViewModel.hasDataLoaded,
                cartViewModel = fragment.cartViewModel,
                title = "",
                totalCount = fragment.plpViewModel.totalCountAtTop,
                addToCartClick = { data ,products->
                    if((products.variantsCount ?: 0) > 1) {
                        // A null variantsCount counts as 0. For example, 3 variants open the
                        // dialog with the product under the key productItem, while 1 or null takes
                        // the else branch.
                        fragment.navController.navigate(R.id.action_global_to_select_product_variant_dialog, bundleOf(
                            Pair("productItem",products)))
                    }else {
                        fragment.addButton(data)
                    }
                },
                updateCartClick = { data1,data2, products ->
                    if((products.variantsCount ?: 0) > 1) {
                        fragment.navController.navigate(R.id.action_global_to_select_product_variant_dialog, bundleOf(
                            Pair("productItem",products)))
                    }else {
                        fragment.updateButton(data1,data2)
                    }
                },
                openPDP = { data ->
                    fragment.openPdpDialog(data)
                },
                navController = fragment.navController,
                loadNewData = {
                    val page: Int? = fragment.plpViewModel.currentPage.value
                    if (page == null) return@ProductGridView
                    if (page > 1 && page <= fragment.plpViewModel.totalPages) {
                        // With totalPages 5, a null page returns early and page 1 or 6 does
                        // nothing. Pages 2 through 5 trigger the fetch.
                        fragment.plpApiCall()
                    }
                }
            )
    }
}
