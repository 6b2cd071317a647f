/*
 * Holds one autocomplete entry: suggested text, its formatted form, an optional category and
 * media, all nullable and parsed by Gson.
 */
package com.briberel.android.data.model.search

import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class Suggestion(
	@SerializedName("catergory_id")
	val catergoryId: String?,

	@SerializedName("catergory_name")
	val catergoryName: String?,

	@SerializedName("media")
	val media: ProductMediaX?,

	@SerializedName("suggested_word")
	val suggestedWord: String?,

	@SerializedName("formatted_suggested_word")
	val formattedSuggestedWord: String?
) : Parcelable
