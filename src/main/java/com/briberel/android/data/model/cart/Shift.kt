/*
 * Start and end strings of a shift. Both default to null, and Parcelize generates the parcel code.
 */
package com.briberel.android.data.model.cart

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class Shift(
    @SerializedName("start") var start: String? = null,
    @SerializedName("end") var end: String? = null
) : Parcelable
