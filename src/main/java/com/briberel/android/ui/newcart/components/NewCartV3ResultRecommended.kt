/*
 * Shows the cart's recommended products as a lazy-list item, but only when the cart response has a
 * non-null recommendedItems list. Add taps and product-detail taps from CartRecommendationItems
 * are passed unchanged to the constructor's callbacks.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.cartV3.ItemRecommended
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.data.model.common.Products
import com.briberel.android.domain.Resource

internal class NewCartV3ResultRecommended(
    private val fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
    private val addOnClick: (AddItemsToCartRequest, ItemRecommended?) -> Unit,
    private val onPdpClick: (Products) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        if (fetchCartResponse.value?.data?.recommendedItems != null) {
            // The lambdas pass both arguments through as received, so addOnClick may be given a
            // null recommended item.
            CartRecommendationItems(
                fetchCartResponse.value?.data?.recommendedItems,
                { addItemsToCartRequest, recommended ->
                    addOnClick(addItemsToCartRequest, recommended)
                },
                { products ->
                    onPdpClick(products)
                }
            )
        }
    }
}
