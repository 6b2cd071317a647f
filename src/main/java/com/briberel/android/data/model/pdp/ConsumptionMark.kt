package com.briberel.android.data.model.pdp

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ConsumptionMark(
    @JsonField("image_url")
    val imageUrl: String?,

    @JsonField("label")
    val label: String?,
) : Parcelable
