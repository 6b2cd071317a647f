/*
 * Gson fills one widget entry from the JSON keys named in each SerializedName; every field is
 * nullable, so an absent key leaves null.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

/**
 * Callers must pick their own defaults, such as for position or lazyLoad, when a field arrives
 * null.
 */
data class Widgets(
    @SerializedName("widget_name")
    val widgetName: String?,
    @SerializedName("position")
    val position: Int?,
    @SerializedName("lazy_load")
    val lazyLoad: Boolean?,
    @SerializedName("layout")
    val layout: Layout?,
    @SerializedName("container")
    val container: Container?,
    @SerializedName("component")
    val component: Component?,
)
