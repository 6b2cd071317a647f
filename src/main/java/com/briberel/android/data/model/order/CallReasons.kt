/*
 * Pairs a code with a display label for a call reason, read from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CallReasons(
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("label") val label: String?
) : Parcelable {
    class Creator : Parcelable.Creator<CallReasons> {
        /**
         * Reads code then label, matching the write order; a null written by writeString reads
         * back as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            CallReasons(parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<CallReasons>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallReasons> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(label)
    }
}
