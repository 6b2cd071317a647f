/*
 * Draws one ProductsItem from the held cart response and product, passing the Alt add, update and
 * open-PDP handlers, each of which does nothing.
 */
package com.briberel.android.ui.plp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.common.Products

internal class PreviewProductsItemSecond(
    private val cartResponse: CartResponse,
    private val procuct: Products,
) {
    /**
     * Declared on LazyItemScope, so it can only be called from inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.Content() {
        // A null cartLines skips drawing entirely.
        cartResponse.cartLines?.let { cartLines ->
            ProductsItem(
                procuct,
                cartLines,
                PreviewAddToCartNoOpAlt,
                PreviewUpdateCartLineNoOpAlt,
                PreviewOpenPdpNoOpAlt,
                "81",
                cartResponse,
                ""
            )
        }
    }
}
