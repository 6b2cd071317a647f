package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle each one being absent.
 */
data class BoxStyle(
    @b_2("border_color_hex")
    val borderColorHex: String?,
    @b_2("drop_shadow")
    val dropShadow: String?,
    @b_2("edges")
    val edges: String?,
    @b_2("shape")
    val shape: String?,
    @b_2("text_color")
    val textColor: String?
)
