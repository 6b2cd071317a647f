/*
 * One-argument callback that opens the product detail dialog for the given product, passing the
 * product in the arguments bundle.
 */
package com.briberel.android.ui.newcart

import androidx.core.os.bundleOf
import com.briberel.android.R
import com.briberel.android.data.model.common.Products
import kotlin.jvm.internal.Lambda

internal class SelectProductPdp(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(1), Function1<Products, Unit> {
    override fun invoke(product: Products) {
        try {
            // The key productItem must match the key the dialog destination reads.
            val openPdp =
                bundleOf(
                    "productItem" to product,
                )
            fragment.navController.navigate(
                R.id.action_global_to_select_pdp_dialog,
                openPdp,
                null,
            )
        } catch (e: Exception) {
            // Any exception from bundling or navigating is printed and swallowed, so the cart
            // screen stays as it is.
            e.printStackTrace()
        }
    }
}
