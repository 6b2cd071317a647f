package com.briberel.android.data.model.order

import com.google.gson.annotations.SerializedName as JsonField

/**
 * legs is nullable, so callers must handle null as well as an empty list.
 */
data class Route(
    @field:JsonField("legs") val legs: List<Leg>?,
)
