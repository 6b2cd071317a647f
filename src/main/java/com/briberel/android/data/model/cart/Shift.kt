package com.briberel.android.data.model.cart

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both bounds default to null, so an empty Shift is valid; Parcelize generates parceling.
 */
@Keep
@Parcelize
data class Shift(
    @JsonField("start") var start: String? = null,
    @JsonField("end") var end: String? = null
) : Parcelable
