package com.briberel.android.data.model.cart

import androidx.annotation.Keep
import serialization.JsonField

/**
 * Carries the address id under the "address_id" key; the value may be null.
 */
@Keep
data class RefreshCartRequest(
    @field:JsonField("address_id")
    val addressId: String?
)
