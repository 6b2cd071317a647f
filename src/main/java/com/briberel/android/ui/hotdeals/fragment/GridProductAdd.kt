/*
 * Handles the grid's add-to-cart action for a product, choosing between the variant picker and a
 * direct add.
 */
package com.briberel.android.ui.hotdeals.fragment

import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.common.Products

internal class GridProductAdd(
    private val fragment: HotDealsFragment,
) : (AddItemsToCartRequest, Products) -> Unit {

    override fun invoke(addToCartReq: AddItemsToCartRequest, products: Products) {
        // A null variantsCount counts as 0. Only products with two or more variants open the
        // variant dialog, with the product under "productItem".
        if ((products.variantsCount ?: 0) > 1) {
            fragment.navController.navigate(
                R.id.action_global_to_select_product_variant_dialog,
                bundleOf("productItem" to products),
            )
        } else {
            // Single-variant products skip the dialog and pass the prepared request straight to
            // the fragment.
            fragment.addButton(addToCartReq)
        }
    }
}
