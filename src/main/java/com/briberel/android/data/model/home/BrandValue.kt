package com.briberel.android.data.model.home

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

@Keep
@Parcelize
data class BrandValue(
    @b_2("content")
    val content: String?,

    @b_2("image_url")
    val imageUrl: String?,
	
	@b_2("title")
	val title: String?
): Parcelable
