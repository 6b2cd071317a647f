/*
 * Request body holding an optional address id, sent by Gson as "address_id".
 */
package com.briberel.android.data.model.cart

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshCartRequest(
    @field:SerializedName("address_id")
    val addressId: String?
)
