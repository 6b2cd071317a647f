/*
 * Holds one shipping address that Gson maps from snake_case JSON keys and that Android components
 * pass as a Parcelable. Every field is nullable, so a missing key leaves null instead of failing
 * the parse. toString joins the street lines, optional landmark, city, post code and state into
 * one display line. addressLine3, name, fullAddress and the flags are left out of that line.
 */
package com.briberel.android.data.model.order

import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.City
import com.briberel.android.data.model.common.Country
import com.briberel.android.data.model.common.GeoInfo
import com.briberel.android.data.model.common.PhoneNumber
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class ShippingAddress(
    @SerializedName("address_id") val addressId: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("is_selected") val isSelected: Boolean?,
    @SerializedName("name") val name: String?,
    @SerializedName("landmark") val landmark: String?,
    @SerializedName("is_default_shipping_address") val isDefaultShippingAddress: Boolean?,
    @SerializedName("is_default_billing_address") val isDefaultBillingAddress: Boolean?,
    @SerializedName("address_line1") val addressLine1: String?,
    @SerializedName("address_line2") val addressLine2: String?,
    @SerializedName("address_line3") val addressLine3: String?,
    @SerializedName("city") val city: City?,
    @SerializedName("geo_info") val geoInfo: GeoInfo?,
    @SerializedName("country") val country: Country?,
    @SerializedName("state") val state: com.briberel.android.data.model.common.State?,
    @SerializedName("post_code") val postCode: String?,
    @SerializedName("phone_number") val phoneNumber: PhoneNumber?,
    @SerializedName("full_address") val fullAddress: String?,
    @SerializedName("recycle_cache") val recycleCache: Boolean?
) : Parcelable {

    override fun toString(): String {
        return when {
            // Only a non-null, non-empty landmark gets its own segment; an empty string takes the
            // shorter branch. Example: lines "12 Main St" and "Apt 4", landmark "Near Park", city
            // "Pune", post code "411001" and state "MH" give "12 Main St, Apt 4, Near Park, Pune
            // 411001, MH".
            !landmark.isNullOrEmpty() -> {
                buildString {
                    // A null part is appended as the text "null", and the separators are written
                    // even when a part is empty.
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
