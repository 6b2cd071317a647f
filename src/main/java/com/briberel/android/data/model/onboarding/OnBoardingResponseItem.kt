package com.briberel.android.data.model.onboarding

import com.briberel.android.data.model.common.ProductMediaX

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Media here is the shared ProductMediaX type, not this package's Media class.
 */
data class OnBoardingResponseItem(
    @JsonField("banner_id")
    var bannerId: String?,
    @JsonField("title")
    var title: String?,
    @JsonField("media")
    var media: ProductMediaX?,
)
