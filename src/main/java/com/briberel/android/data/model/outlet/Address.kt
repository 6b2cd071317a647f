/*
 * Holds a postal address with optional coordinates as Gson reads it from the snake_case keys in
 * each annotation, so any missing key leaves its field null. @Parcelize generates the Parcelable
 * code, which needs the nested GeoLocation to be Parcelable too, as it is.
 */
package com.briberel.android.data.model.outlet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    @field:SerializedName("address_line1")
    val addressLine1: String?,
    @field:SerializedName("address_line2")
    val addressLine2: String?,
    @field:SerializedName("address_line3")
    val addressLine3: String?,
    @field:SerializedName("city")
    val city: String?,
    @field:SerializedName("city_code")
    val cityCode: String?,
    @field:SerializedName("country")
    val country: String?,
    @field:SerializedName("country_code")
    val countryCode: String?,
    @field:SerializedName("geo_location")
    val geoLocation: GeoLocation?,
    @field:SerializedName("landmark")
    val landmark: String?,
    @field:SerializedName("municipal")
    val municipal: String?,
    @field:SerializedName("post_code")
    val postCode: String?,
    @field:SerializedName("state")
    val state: String?,
    @field:SerializedName("state_code")
    val stateCode: String?,
    @field:SerializedName("zone_id")
    val zoneId: String?
) : Parcelable
