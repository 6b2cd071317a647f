/*
 * Applies the same pack check as the add-to-cart handler, but to a cart-line update. Products with
 * more than one pack open the variant selection dialog with the product under "productItem".
 * Others send updateCartLine to the cart view model with the line id and request. The
 * "item_suggestion" event is tracked on both paths.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.home.ProductData
import com.briberel.android.data.model.home.toProduct
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import kotlin.jvm.internal.Lambda

internal class BuyAgainPP11UpdateCartLineHandler(
    private val productData: ProductData,
    private val navController: NavController,
    private val cartViewModel: NewCartViewModel,
    private val analyticsBundle: Bundle,
) : Lambda<Unit>(2), (String, UpdateCartLineRequest) -> Unit {

    override fun invoke(cartLine: String, updateCartReq: UpdateCartLineRequest) {
        // A null packsCount is treated as 0, so 2 packs opens the dialog while 1 or null updates
        // the line.
        if ((productData.packsCount ?: 0) > 1) {
            // launch select product dialog
            navController.navigate(
                R.id.action_global_to_select_product_variant_dialog,
                bundleOf(
                    "productItem" to productData.toProduct(),
                ),
                null,
            )
        } else {
            // A null cartId is sent as an empty string rather than the update being skipped.
            cartViewModel.updateCartLine(
                cartViewModel.cartId.orEmpty(),
                cartLine,
                updateCartReq,
            )
        }

        AppsEventsForAnalytics.trackEvent("item_suggestion", analyticsBundle)
    }
}
