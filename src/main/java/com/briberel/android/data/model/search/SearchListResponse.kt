package com.briberel.android.data.model.search

import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.MetadataList
import com.briberel.android.data.model.common.Products
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

@Keep
@Parcelize
data class SearchListResponse(
    @b_2("query")
    val query: String?,

    @b_2("corrected_query")
    val correctedQuery: String?,

    @b_2("corrected_query_text")
    val correctedQueryText: String?,

    @b_2("products")
    val products: List<Products>?,

    @b_2("sort_options")
    val sortOptions: List<String>?,

    @b_2("facets")
    val facets: List<String>?,

    @b_2("metadata")
    val metadata: MetadataList?,

    @b_2("total_count")
    val totalCount: Int?
) : Parcelable
