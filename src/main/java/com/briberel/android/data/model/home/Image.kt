/*
 * Describes one media entry from JSON as an immutable value that Gson fills by key and that
 * Android can pass through a Parcel.
 */
package com.briberel.android.data.model.home

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Image(
    @SerializedName("media_id") val mediaId: String?,
    @SerializedName("media_entity") val mediaEntity: String?,
    @SerializedName("media_type") val mediaType: String?,
    @SerializedName("media_extension") val mediaExtension: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("alt_text") val altText: String?,
    @SerializedName("position") val position: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("is_primary_for_store") val isPrimaryForStore: Boolean?,
    @SerializedName("is_primary_for_scm") val isPrimaryForScm: Boolean?,
) : Parcelable
