/*
 * Latitude and longitude as nullable Doubles read by Gson, made Parcelable by @Parcelize so
 * Address can be parcelled.
 */
package com.briberel.android.data.model.outlet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoLocation(
    @field:SerializedName("latitude")
    val latitude: Double?,
    @field:SerializedName("longitude")
    val longitude: Double?
) : Parcelable
