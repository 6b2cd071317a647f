/*
 * Gson model of a component's look: a background type, a list of background colours and an
 * optional box style.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class ComponentStyle(
    @SerializedName("background_type")
    val backgroundType:String?,
     @SerializedName("background_colors")
    val backgroundColors: ArrayList<BackgroundColors>,
     @SerializedName("box_style")
    val boxStyle: BoxStyle?
)
