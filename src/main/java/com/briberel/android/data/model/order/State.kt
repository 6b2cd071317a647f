/*
 * Pairs a state's code with its name, as Gson reads them from JSON; it is Parcelable, and toString
 * prints both fields.
 */
package com.briberel.android.data.model.order

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class State(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?
) : Parcelable {

    override fun toString(): String {
        return "State(" +
            "code=$code" +
            ", name=$name)"
    }
}
