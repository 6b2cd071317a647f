/*
 * Pairs the fssai_number and fssai_image_url values read by Gson; either may be null.
 */
package com.briberel.android.data.model.outlet

import com.google.gson.annotations.SerializedName

data class Fssai(
    @field:SerializedName("fssai_image_url")
    val fssaiImageUrl: String?,
    @field:SerializedName("fssai_number")
    val fssaiNumber: String?
)
