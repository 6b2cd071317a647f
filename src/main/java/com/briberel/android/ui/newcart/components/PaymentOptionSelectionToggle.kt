/*
 * Flips a shared selection flag for one payment option, then passes the option's code, its id and
 * the new flag to the update callback.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.runtime.MutableState
import com.briberel.android.data.model.cartV3.CartV3RedeemablePaymentOption

class PaymentOptionSelectionToggle(
    private val updatePaymentMethods: (String?, String?, Boolean) -> Unit,
    private val paymentOption: CartV3RedeemablePaymentOption,
    private val isSelected: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // The incoming value is not used; the stored flag is flipped instead.
        isSelected.value = !isSelected.value
        updatePaymentMethods(
            paymentOption.code,
            paymentOption.paymentOptionId,
            isSelected.value
        )
    }
}
