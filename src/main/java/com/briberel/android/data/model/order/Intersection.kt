package com.briberel.android.data.model.order

import t8.b_2

/**
 * Not Parcelable, so it cannot be written into a Parcel directly.
 */
data class Intersection(@field:b_2("location") val location: List<Double>?)
