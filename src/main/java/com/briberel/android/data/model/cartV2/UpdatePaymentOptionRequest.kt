package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class UpdatePaymentOptionRequest(
    @field:JsonField("selected_payment_options")
    val selectedPaymentOptions: List<SelectedPaymentOption>?
) {
    @Keep
    data class SelectedPaymentOption(
        @field:JsonField("code")
        val code: String?,
        @field:JsonField("payment_option_id")
        val paymentOptionId: String?
    )
}
