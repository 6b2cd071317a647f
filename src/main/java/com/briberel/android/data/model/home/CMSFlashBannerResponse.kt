/*
 * Wraps a flash banner component's data object with its component name.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class CMSFlashBannerResponse(
    @SerializedName("data") val response: CMSFlashBannerData,
    @SerializedName("name") val componentName: String?
)
