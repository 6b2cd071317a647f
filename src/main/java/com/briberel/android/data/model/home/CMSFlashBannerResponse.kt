package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

/**
 * A single banner object, declared non-null; componentName may be null.
 */
data class CMSFlashBannerResponse(
    @JsonField("data") val response: CMSFlashBannerData,
    @JsonField("name") val componentName: String?
)
