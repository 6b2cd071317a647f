/*
 * Wraps a single optional success flag from JSON and makes it Parcelable by writing it as one or
 * two ints, which the constructor reads back in the same order.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuccessResponse(
    @SerializedName("success") val success: Boolean?
) : Parcelable {
    /**
     * Two ints encode three states: 0 means null, 1 then 1 means true, and 1 then 0 means false.
     * The second int is read only after a nonzero first.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 marks a null value, 1 a following value
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuccessResponse> {
        override fun createFromParcel(parcel: Parcel): SuccessResponse {
            return SuccessResponse(parcel)
        }

        override fun newArray(size: Int): Array<SuccessResponse?> {
            return arrayOfNulls(size)
        }
    }
}
