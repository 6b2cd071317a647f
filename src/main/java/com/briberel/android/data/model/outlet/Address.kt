package com.briberel.android.data.model.outlet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so any part of the address, including the geo location, may be missing
 * and callers must handle null.
 */
@Parcelize
data class Address(
    @field:b_2("address_line1")
    val addressLine1: String?,
    @field:b_2("address_line2")
    val addressLine2: String?,
    @field:b_2("address_line3")
    val addressLine3: String?,
    @field:b_2("city")
    val city: String?,
    @field:b_2("city_code")
    val cityCode: String?,
    @field:b_2("country")
    val country: String?,
    @field:b_2("country_code")
    val countryCode: String?,
    @field:b_2("geo_location")
    val geoLocation: GeoLocation?,
    @field:b_2("landmark")
    val landmark: String?,
    @field:b_2("municipal")
    val municipal: String?,
    @field:b_2("post_code")
    val postCode: String?,
    @field:b_2("state")
    val state: String?,
    @field:b_2("state_code")
    val stateCode: String?,
    @field:b_2("zone_id")
    val zoneId: String?
) : Parcelable
