/*
 * Holds one payment option as three optional strings that Gson fills from the mapped JSON keys and
 * that can be sent through an Android Parcel.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PaymentMode(
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(label)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<PaymentMode> {
        /**
         * Reads back iconUrl, label and value in the order writeToParcel wrote them, because a
         * Parcel keeps no field names. Reordering either side would still compile but would
         * silently swap the strings.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMode {
            return PaymentMode(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentMode?> {
            return arrayOfNulls(size)
        }
    }
}
