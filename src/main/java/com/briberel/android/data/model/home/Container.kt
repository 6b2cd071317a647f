package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as b_2

/**
 * showAll is nullable, so a missing value is neither true nor false.
 */
data class Container(
    @b_2("container_style")
    val containerStyle: String?,
     @b_2("show_all")
    val showAll: Boolean?,
     @b_2("title")
    val title: String?,
     @b_2("scroll")
    val scroll: Scroll?,
     @b_2("background")
    val background: Background?,
    @b_2("text_style")
    val textStyle: TextStyle?
)
