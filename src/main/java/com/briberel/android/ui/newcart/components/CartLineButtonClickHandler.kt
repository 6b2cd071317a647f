/*
 * Implements the two-argument function type by forwarding each call's string and
 * UpdateCartLineRequest, unchanged, to the wrapped onButtonClick callback.
 */
package com.briberel.android.ui.newcart.components

import com.briberel.android.data.model.cart.UpdateCartLineRequest

internal class CartLineButtonClickHandler(
    private val onButtonClick: (String, UpdateCartLineRequest) -> Unit,
) : ((String, UpdateCartLineRequest) -> Unit) {

    override operator fun invoke(string: String, updateCartLineRequest: UpdateCartLineRequest) =
        onButtonClick(string, updateCartLineRequest)

}
