/*
 * Holds a list of Double values parsed from the JSON key "location"; unlike its neighbours, it is
 * not Parcelable.
 */
package com.briberel.android.data.model.order

import com.google.gson.annotations.SerializedName

data class Intersection(@field:SerializedName("location") val location: List<Double>?)
