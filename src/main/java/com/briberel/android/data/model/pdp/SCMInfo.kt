package com.briberel.android.data.model.pdp

import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Keep retains this model under shrinking; JsonField gives each JSON key.
 */
@Keep
data class SCMInfo(
    @JsonField("name")
    val name: String?,
    @JsonField("media")
    val media: ProductMediaX?,
    @JsonField("value")
    val value: Boolean?
)
