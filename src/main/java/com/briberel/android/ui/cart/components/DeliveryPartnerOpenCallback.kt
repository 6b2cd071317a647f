/*
 * Zero-argument callback that forwards every call to the wrapped delivery-instruction opener.
 */
package com.briberel.android.ui.cart.components

internal class DeliveryPartnerOpenCallback(
    private val openDeliveryInstructionBottomsheet: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        openDeliveryInstructionBottomsheet()
    }
}
