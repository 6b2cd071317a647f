package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

/**
 * All fields are nullable, so callers need their own defaults for missing column and row counts.
 */
data class Layout(
    @JsonField("layout_type") val layoutType: String?,
    @JsonField("num_of_columns") val numOfColumns: Int?,
    @JsonField("num_of_rows") val numOfRows: Int?,
    @JsonField("is_different_first_row") val isDifferentFirstRow: Boolean?,
    @JsonField("first_row_num_of_columns") val firstRowNumOfColumns: Int?
)
