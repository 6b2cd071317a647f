/*
 * Draws one ProductsItem from the cart response and product given to the constructor, with add,
 * update and open-PDP handlers that all do nothing.
 */
package com.briberel.android.ui.plp.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.data.model.common.Products

internal class PreviewProductsItemFirst(
    private val cartResponse: CartResponse,
    private val procuct: Products,
) {
    @Composable
    fun LazyItemScope.Content() {
        // With null cartLines nothing is drawn; otherwise the lines go in alongside the whole
        // response.
        cartResponse.cartLines?.let { cartLines ->
            ProductsItem(
                procuct,
                cartLines,
                PreviewAddToCartNoOp,
                PreviewUpdateCartLineNoOp,
                PreviewOpenPdpNoOp,
                "81",
                cartResponse,
                ""
            )
        }
    }
}
