package com.briberel.android.data.model.order

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonField

@Keep
@Parcelize
data class State(
    @JsonField("code") val code: String?,
    @JsonField("name") val name: String?
) : Parcelable {

    /**
     * Lists both fields in declaration order. A null value prints as "null".
     */
    override fun toString(): String {
        return "State(" +
            "code=$code" +
            ", name=$name)"
    }
}
