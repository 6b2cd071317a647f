/*
 * Holds audit fields that Gson maps from snake_case JSON keys; every field is nullable, so a
 * missing key leaves null.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class Audit(
    @SerializedName("api_version")
    val apiVersion: String?,
    @SerializedName("created_by")
    val createdBy: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_by")
    val updatedBy: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
)
