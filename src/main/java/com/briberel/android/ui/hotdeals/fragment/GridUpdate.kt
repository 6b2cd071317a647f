/*
 * Handles the grid's cart-line update action, using the same variant check as the add action
 * before it updates the line.
 */
package com.briberel.android.ui.hotdeals.fragment

import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products

internal class GridUpdate(
    private val fragment: HotDealsFragment,
) : (String, UpdateCartLineRequest, Products) -> Unit {

    override fun invoke(cartLine: String, updateCartReq: UpdateCartLineRequest, products: Products) {
        // A null variantsCount counts as 0. With two or more variants, the user must pick one in
        // the dialog, so no update is sent here.
        if ((products.variantsCount ?: 0) > 1) {
            fragment.navController.navigate(
                R.id.action_global_to_select_product_variant_dialog,
                bundleOf("productItem" to products),
            )
        } else {
            // The cart line identifier and the request are passed on unchanged.
            fragment.updateButton(cartLine, updateCartReq)
        }
    }
}
