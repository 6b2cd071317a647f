/*
 * Carries grid layout settings parsed from JSON.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

/**
 * Each value is nullable, so a missing key yields null rather than zero or false.
 */
data class Layout(
    @SerializedName("layout_type") val layoutType: String?,
    @SerializedName("num_of_columns") val numOfColumns: Int?,
    @SerializedName("num_of_rows") val numOfRows: Int?,
    @SerializedName("is_different_first_row") val isDifferentFirstRow: Boolean?,
    @SerializedName("first_row_num_of_columns") val firstRowNumOfColumns: Int?
)
