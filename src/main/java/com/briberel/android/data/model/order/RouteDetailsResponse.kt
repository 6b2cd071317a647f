/*
 * Top-level Gson response holding a nullable list of Route entries.
 */
package com.briberel.android.data.model.order

import com.google.gson.annotations.SerializedName

data class RouteDetailsResponse(
    @field:SerializedName("routes") val routes: List<Route>?,
)
