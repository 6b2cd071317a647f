/*
 * Gson response for a payment option update, holding PriceCent loyalty points and net payable, a
 * payment intent id, and lists of options, totals and redeemable options.
 */
package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves its property null. The
 * redirectOnlinePayment property reads the is_external_pgcall_required key.
 */
@Keep
data class UpdatePaymentOptionResponse(
    @field:SerializedName("gaining_loyalty_points")
    val gainingLoyaltyPoints: PriceCent?,
    @field:SerializedName("net_payable")
    val netPayable: PriceCent?,
    @field:SerializedName("payment_intent_id")
    val paymentIntentId: String?,
    @field:SerializedName("payment_options")
    val paymentOptions: List<PaymentOption>?,
    @field:SerializedName("payment_totals")
    val paymentTotals: List<PaymentTotal>?,
    @field:SerializedName("redeemable_payment_options")
    val redeemablePaymentOptions: List<RedeemablePaymentOption>?,
    @field:SerializedName("is_external_pgcall_required")
    val redirectOnlinePayment: Boolean?
)
