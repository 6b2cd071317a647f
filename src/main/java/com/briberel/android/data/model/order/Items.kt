/*
 * Items is a Gson-parsed label and value string pair that can travel in a Parcel. writeToParcel
 * writes label then value, and Creator reads them back in that order; either string may be null.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Items(
    @SerializedName("label") val label: String?,
    @SerializedName("value") val value: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(label)
            writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items {
            // Swapping these reads would quietly exchange label and value, since both are plain
            // strings.
            return Items(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Items> = Creator()
    }
}
