/*
 * Callback taking a tapped product: it puts the product in a Bundle under productItem and opens
 * the PDP selection dialog through a global action.
 */
package com.briberel.android.ui.home.components

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.briberel.android.R
import com.briberel.android.data.model.common.Products

internal class ProductClickAction(private val navController: NavController) :
    (Products) -> Unit {
    override fun invoke(product: Products) {
        // The destination must read the argument under this exact key.
        val bundle = bundleOf(
            "productItem" to product
        )
        navController.navigate(R.id.action_global_to_select_pdp_dialog, bundle, null)
    }
}
