/*
 * Passes an order ID straight to the cart view model's reOrder call.
 */
package com.briberel.android.ui.orderDetails.fragment

internal class ReOrderClick(private val fragment: MyOrderDetailsFragment) : (String) -> Unit {
    override fun invoke(orderID: String) {
        fragment.cartViewModel.reOrder(orderID)
    }
}
