package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName as JsonField

/**
 * All fields are nullable, so a missing key gives null. redirectOnlinePayment is read from key
 * is_external_pgcall_required, so renaming the property leaves that key unchanged.
 */
@Keep
data class UpdatePaymentOptionResponse(
    @field:JsonField("gaining_loyalty_points")
    val gainingLoyaltyPoints: PriceCent?,
    @field:JsonField("net_payable")
    val netPayable: PriceCent?,
    @field:JsonField("payment_intent_id")
    val paymentIntentId: String?,
    @field:JsonField("payment_options")
    val paymentOptions: List<PaymentOption>?,
    @field:JsonField("payment_totals")
    val paymentTotals: List<PaymentTotal>?,
    @field:JsonField("redeemable_payment_options")
    val redeemablePaymentOptions: List<RedeemablePaymentOption>?,
    @field:JsonField("is_external_pgcall_required")
    val redirectOnlinePayment: Boolean?
)
