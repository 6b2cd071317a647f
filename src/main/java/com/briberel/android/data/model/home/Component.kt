/*
 * Gson model naming a component's type, the collection it shows and its style key.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class Component(
   @SerializedName("component_type")
    val componentType: String?,
    @SerializedName("collection_name")
    val collectionName: String?,
    @SerializedName("component_style")
    val componentStyle: String?,
)
