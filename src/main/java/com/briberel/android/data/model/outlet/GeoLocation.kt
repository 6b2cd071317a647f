package com.briberel.android.data.model.outlet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Both coordinates are nullable, so a location may hold only one of latitude or longitude.
 */
@Parcelize
data class GeoLocation(
    @field:b_2("latitude")
    val latitude: Double?,
    @field:b_2("longitude")
    val longitude: Double?
) : Parcelable
