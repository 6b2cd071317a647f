package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

/**
 * position is nullable, so a missing position stays distinct from zero.
 */
data class Badges(
    @JsonField("position")
    val position: Int?,
    @JsonField("badge_url")
    val badgeUrl: String?
)
