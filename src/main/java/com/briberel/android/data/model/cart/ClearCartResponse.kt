/*
 * Wraps the success flag of a clear-cart call as a Gson-decoded Parcelable, storing the nullable
 * Boolean as one or two ints.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClearCartResponse(
    @SerializedName("success")
    val success: Boolean?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks null, 1 is followed by the value
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, false is written as 1 then 0, and null as a single 0; the reader looks
            // at the second int only when the first is nonzero.
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<ClearCartResponse> {

            override fun createFromParcel(source: Parcel): ClearCartResponse = ClearCartResponse(
                success = if (source.readInt() == 0) null else source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<ClearCartResponse?> = arrayOfNulls(size)
        }
    }
}
