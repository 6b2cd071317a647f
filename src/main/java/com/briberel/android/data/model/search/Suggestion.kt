package com.briberel.android.data.model.search

import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field, including media, is nullable. Parcelable lets a single suggestion be passed on its
 * own in a Bundle or Intent.
 */
@Keep
@Parcelize
data class Suggestion(
	@b_2("catergory_id")
	val catergoryId: String?,

	@b_2("catergory_name")
	val catergoryName: String?,

	@b_2("media")
	val media: ProductMediaX?,

	@b_2("suggested_word")
	val suggestedWord: String?,

	@b_2("formatted_suggested_word")
	val formattedSuggestedWord: String?
) : Parcelable
