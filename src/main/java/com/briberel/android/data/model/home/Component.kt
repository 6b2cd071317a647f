package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so consumers must handle each being null.
 */
data class Component(
   @b_2("component_type")
    val componentType: String?,
    @b_2("collection_name")
    val collectionName: String?,
    @b_2("component_style")
    val componentStyle: String?,
)
