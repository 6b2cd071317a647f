/*
 * Holds a brand value's title, text and image URL, read by Gson and made Parcelable through
 * Parcelize; any field may be null.
 */
package com.briberel.android.data.model.home

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class BrandValue(
    @SerializedName("content")
    val content: String?,

    @SerializedName("image_url")
    val imageUrl: String?,
	
	@SerializedName("title")
	val title: String?
): Parcelable
