/*
 * Describes how to show a status: its code, label text, and background and icon colour strings, as
 * Gson reads them from JSON and passed on as a Parcelable.
 */
package com.briberel.android.data.model.order

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class Status(
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("icon_color") val iconColor: String?,
    @SerializedName("text") val text: String?
) : Parcelable {

    /**
     * Prints all four fields by name; a null value shows as null.
     */
    override fun toString(): String {
        return "Status(" +
            "backgroundColor=$backgroundColor" +
            ", code=$code" +
            ", iconColor=$iconColor" +
            ", text=$text)"
    }
}
