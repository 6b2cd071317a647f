/*
 * Holds an image URL and a label that Gson parses, and is Parcelable so it can travel in a Bundle.
 */
package com.briberel.android.data.model.pdp

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ConsumptionMark(
    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("label")
    val label: String?,
) : Parcelable
