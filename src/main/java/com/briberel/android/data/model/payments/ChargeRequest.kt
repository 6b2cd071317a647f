/*
 * Request body pairing a payment intent id with the chosen payment options; Gson serializes both
 * under snake_case keys, and either may be null.
 */
package com.briberel.android.data.model.payments

import androidx.annotation.Keep

import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest

import com.google.gson.annotations.SerializedName

@Keep
data class ChargeRequest(@SerializedName("payment_intent_id") val paymentIntentId: String?,
                         @SerializedName("payment_options") val paymentOptions: List<UpdatePaymentOptionRequest.SelectedPaymentOption>?
)
