/*
 * Holds the address id that Gson reads from the "address_id" JSON key. It may be null.
 */
package com.briberel.android.data.model.address

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddAddressResponse(
    @SerializedName("address_id")
    val addressId: String?
)
