/*
 * Holds a badge's position and URL from JSON; both stay null when their keys are missing.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class Badges(
    @SerializedName("position")
    val position: Int?,
    @SerializedName("badge_url")
    val badgeUrl: String?
)
