package com.briberel.android.data.model.pdp

import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import com.google.gson.annotations.SerializedName

/**
 * Keep retains this model under shrinking; SerializedName gives each JSON key.
 */
@Keep
data class SCMInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("media")
    val media: ProductMediaX?,
    @SerializedName("value")
    val value: Boolean?
)
