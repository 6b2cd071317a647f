package com.briberel.android.data.model.home

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Image(
    @JsonField("media_id") val mediaId: String?,
    @JsonField("media_entity") val mediaEntity: String?,
    @JsonField("media_type") val mediaType: String?,
    @JsonField("media_extension") val mediaExtension: String?,
    @JsonField("url") val url: String?,
    @JsonField("alt_text") val altText: String?,
    @JsonField("position") val position: Int?,
    @JsonField("title") val title: String?,
    @JsonField("is_primary_for_store") val isPrimaryForStore: Boolean?,
    @JsonField("is_primary_for_scm") val isPrimaryForScm: Boolean?,
) : Parcelable
