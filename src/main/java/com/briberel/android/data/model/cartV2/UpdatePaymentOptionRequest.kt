/*
 * Gson request body that lists the chosen payment options, each as a code plus a payment option
 * id, under the selected_payment_options key.
 */
package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdatePaymentOptionRequest(
    @field:SerializedName("selected_payment_options")
    val selectedPaymentOptions: List<SelectedPaymentOption>?
) {
    @Keep
    data class SelectedPaymentOption(
        @field:SerializedName("code")
        val code: String?,
        @field:SerializedName("payment_option_id")
        val paymentOptionId: String?
    )
}
