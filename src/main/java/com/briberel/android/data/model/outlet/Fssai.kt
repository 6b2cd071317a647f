package com.briberel.android.data.model.outlet

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so the image URL and the number can each be absent on their own.
 */
data class Fssai(
    @field:b_2("fssai_image_url")
    val fssaiImageUrl: String?,
    @field:b_2("fssai_number")
    val fssaiNumber: String?
)
