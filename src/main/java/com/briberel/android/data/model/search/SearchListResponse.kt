/*
 * Holds one page of search results, parsed by Gson from snake_case JSON keys and Parcelable so it
 * can be passed in a Bundle; every field is nullable, so absent keys yield null.
 */
package com.briberel.android.data.model.search

import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.MetadataList
import com.briberel.android.data.model.common.Products
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class SearchListResponse(
    @SerializedName("query")
    val query: String?,

    @SerializedName("corrected_query")
    val correctedQuery: String?,

    @SerializedName("corrected_query_text")
    val correctedQueryText: String?,

    @SerializedName("products")
    val products: List<Products>?,

    @SerializedName("sort_options")
    val sortOptions: List<String>?,

    @SerializedName("facets")
    val facets: List<String>?,

    @SerializedName("metadata")
    val metadata: MetadataList?,

    @SerializedName("total_count")
    val totalCount: Int?
) : Parcelable
