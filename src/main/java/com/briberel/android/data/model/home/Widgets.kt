package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Represent one home widget entry; every field is nullable, so callers must null-check each one.
 */
data class Widgets(
    @JsonField("widget_name")
    val widgetName: String?,
    @JsonField("position")
    val position: Int?,
    @JsonField("lazy_load")
    val lazyLoad: Boolean?,
    @JsonField("layout")
    val layout: Layout?,
    @JsonField("container")
    val container: Container?,
    @JsonField("component")
    val component: Component?,
)
