/*
 * Box styling read by Gson from snake_case JSON keys; each field is a nullable string and stays
 * null when its key is absent.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class BoxStyle(
    @SerializedName("border_color_hex")
    val borderColorHex: String?,
    @SerializedName("drop_shadow")
    val dropShadow: String?,
    @SerializedName("edges")
    val edges: String?,
    @SerializedName("shape")
    val shape: String?,
    @SerializedName("text_color")
    val textColor: String?
)
