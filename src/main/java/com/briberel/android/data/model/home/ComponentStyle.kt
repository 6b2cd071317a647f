package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as b_2

/**
 * backgroundColors is non-null, unlike its siblings, so callers read it unchecked.
 */
data class ComponentStyle(
    @b_2("background_type")
    val backgroundType:String?,
     @b_2("background_colors")
    val backgroundColors: ArrayList<BackgroundColors>,
     @b_2("box_style")
    val boxStyle: BoxStyle?
)
