/*
 * Gson holder for a nullable title and description; not Parcelable.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
)
