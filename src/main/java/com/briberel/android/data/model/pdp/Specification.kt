package com.briberel.android.data.model.pdp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Data model representing product specification
 * */
@Keep
data class Specification(
    @JsonField("code")
    val code: String?,
    @JsonField("label")
    val label: String?,
    @JsonField("value")
    val value: String?,
)
