package com.briberel.android.data.model.order

import json.JsonField

/**
 * legs is nullable, so callers must handle null as well as an empty list.
 */
data class Route(
    @field:JsonField("legs") val legs: List<Leg>?,
)
