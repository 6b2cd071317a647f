package com.briberel.android.data.model.pdp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Data model representing product specification
 * */
@Keep
data class Specification(
    @SerializedName("code")
    val code: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String?,
)
