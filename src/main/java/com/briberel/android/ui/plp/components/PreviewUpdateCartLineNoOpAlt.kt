package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products

/**
 * Update-cart-line handler for the second [ProductsItem] preview. It does nothing.
 */
internal val PreviewUpdateCartLineNoOpAlt: (String, UpdateCartLineRequest, Products) -> Unit =
    { _, _, _ -> }
