package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

/**
 * All five audit fields are nullable strings; none are parsed here.
 */
data class Audit(
    @JsonField("api_version")
    val apiVersion: String?,
    @JsonField("created_by")
    val createdBy: String?,
    @JsonField("created_at")
    val createdAt: String?,
    @JsonField("updated_by")
    val updatedBy: String?,
    @JsonField("updated_at")
    val updatedAt: String?
)
