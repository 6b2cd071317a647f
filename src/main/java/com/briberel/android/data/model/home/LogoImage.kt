/*
 * Wraps a logo's media list for JSON parsing and Parcel transfer.
 */
package com.briberel.android.data.model.home

import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The url key holds a list, not a string, and its entries may be null.
 */
@Keep
@Parcelize
data class LogoImage(
    @SerializedName("url") val url: ArrayList<ProductMediaX?>?
) : Parcelable
