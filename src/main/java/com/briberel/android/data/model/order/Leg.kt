/*
 * Gson model for a leg as a nullable list of steps.
 */
package com.briberel.android.data.model.order

import com.google.gson.annotations.SerializedName

data class Leg(
    @field:SerializedName("steps")
    val steps: List<Step>?
)
