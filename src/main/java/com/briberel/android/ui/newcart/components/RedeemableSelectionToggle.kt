/*
 * Flips a shared selection flag and reports the option's code, its id and the new flag to the
 * update callback. With a null option, the code and id are passed as null but the flag still
 * flips.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.runtime.MutableState
import com.briberel.android.data.model.cartV3.CartV3RedeemablePaymentOption

class RedeemableSelectionToggle(
    private val updatePaymentMethods: (String?, String?, Boolean) -> Unit,
    private val paymentOption: CartV3RedeemablePaymentOption?,
    private val isSelected: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isSelected.value = !isSelected.value
        updatePaymentMethods(
            paymentOption?.code,
            paymentOption?.paymentOptionId,
            isSelected.value
        )
    }
}
