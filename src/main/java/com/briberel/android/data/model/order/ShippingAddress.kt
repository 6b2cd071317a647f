package com.briberel.android.data.model.order

import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.City
import com.briberel.android.data.model.common.Country
import com.briberel.android.data.model.common.GeoInfo
import com.briberel.android.data.model.common.PhoneNumber
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonField

/**
 * The state field uses the fully qualified common State, because this package has its own State
 * that would otherwise be picked.
 */
@Keep
@Parcelize
data class ShippingAddress(
    @JsonField("address_id") val addressId: String?,
    @JsonField("type") val type: String?,
    @JsonField("is_selected") val isSelected: Boolean?,
    @JsonField("name") val name: String?,
    @JsonField("landmark") val landmark: String?,
    @JsonField("is_default_shipping_address") val isDefaultShippingAddress: Boolean?,
    @JsonField("is_default_billing_address") val isDefaultBillingAddress: Boolean?,
    @JsonField("address_line1") val addressLine1: String?,
    @JsonField("address_line2") val addressLine2: String?,
    @JsonField("address_line3") val addressLine3: String?,
    @JsonField("city") val city: City?,
    @JsonField("geo_info") val geoInfo: GeoInfo?,
    @JsonField("country") val country: Country?,
    @JsonField("state") val state: com.briberel.android.data.model.common.State?,
    @JsonField("post_code") val postCode: String?,
    @JsonField("phone_number") val phoneNumber: PhoneNumber?,
    @JsonField("full_address") val fullAddress: String?,
    @JsonField("recycle_cache") val recycleCache: Boolean?
) : Parcelable {

    override fun toString(): String {
        return when {
            !landmark.isNullOrEmpty() -> {
                buildString {
                    append(addressLine1)
                    append(", ")
                    append(addressLine2)
                    append(", ")
                    append(landmark)
                    append(", ")
                    append(city?.name)
                    append(" ")
                    append(postCode)
                    append(", ")
                    append(state?.name)
                }
            }

            else -> {
                buildString {
                    append(addressLine1)
                    append(", ")
                    append(addressLine2)
                    append(", ")
                    append(city?.name)
                    append(" ")
                    append(postCode)
                    append(", ")
                    append(state?.name)
                }
            }
        }
    }
}
