/*
 * Gson model wrapping a nullable list of legs from JSON.
 */
package com.briberel.android.data.model.order

import com.google.gson.annotations.SerializedName

data class Route(
    @field:SerializedName("legs") val legs: List<Leg>?,
)
