package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products

/**
 * Update-cart-line handler for the [ProductsItem] preview. It does nothing.
 */
internal val PreviewUpdateCartLineNoOp: (String, UpdateCartLineRequest, Products) -> Unit =
    { _, _, _ -> }
