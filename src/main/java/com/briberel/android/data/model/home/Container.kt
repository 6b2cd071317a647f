/*
 * Gson model of a container's settings: style, show-all flag, title, scroll behaviour, background
 * and text style, each null when absent from the JSON.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class Container(
    @SerializedName("container_style")
    val containerStyle: String?,
     @SerializedName("show_all")
    val showAll: Boolean?,
     @SerializedName("title")
    val title: String?,
     @SerializedName("scroll")
    val scroll: Scroll?,
     @SerializedName("background")
    val background: Background?,
    @SerializedName("text_style")
    val textStyle: TextStyle?
)
