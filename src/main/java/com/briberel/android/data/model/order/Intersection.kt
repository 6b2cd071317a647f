package com.briberel.android.data.model.order

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not Parcelable, so it cannot be written into a Parcel directly.
 */
data class Intersection(@field:b_2("location") val location: List<Double>?)
