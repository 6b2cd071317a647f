package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.common.Products

/**
 * Add-to-cart handler for the [ProductsItem] preview. It does nothing.
 */
internal val PreviewAddToCartNoOp: (AddItemsToCartRequest, Products) -> Unit =
    { _, _ -> }
