/*
 * Carries an order's status code, display text and two colour strings, which Gson maps from JSON
 * and which go through a Parcel as four nullable strings. The writer and CREATOR use one fixed
 * order: code, text, background colour, icon colour. Reordering them on one side only would swap
 * values on the way back.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderStatus(
    @field:SerializedName("code")
    val code: String?,
    @field:SerializedName("text")
    val text: String?,
    @field:SerializedName("background_color")
    val backgroundColor: String?,
    @field:SerializedName("icon_color")
    val iconColor: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(text)
        parcel.writeString(backgroundColor)
        parcel.writeString(iconColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatus> = object : Parcelable.Creator<OrderStatus> {
            // Reads are positional and match the four writeString calls in writeToParcel one for
            // one.
            override fun createFromParcel(parcel: Parcel): OrderStatus {
                return OrderStatus(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
