/*
 * Maps a nullable list of Intersection from the JSON key intersections through Gson.
 */
package com.briberel.android.data.model.order

import com.google.gson.annotations.SerializedName

data class Step(
    @SerializedName("intersections")
    val intersections: List<Intersection>?
)
