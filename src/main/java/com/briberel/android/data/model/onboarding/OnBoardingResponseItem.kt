/*
 * Gson maps one banner's id, title and media object onto this holder, and every field is nullable,
 * so a missing key leaves null.
 */
package com.briberel.android.data.model.onboarding

import com.briberel.android.data.model.common.ProductMediaX

import com.google.gson.annotations.SerializedName

data class OnBoardingResponseItem(
    @SerializedName("banner_id")
    var bannerId: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("media")
    var media: ProductMediaX?,
)
