/*
 * Carries a call reason and a reference id, read by Gson from JSON keys and passed between
 * components as a Parcelable. Both strings are written and read in the same order, callReason then
 * referenceId. Swapping the order on only one side would silently exchange the two values.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OutBoundCallRequest(
    @field:SerializedName("call_reason")
    val callReason: String?,
    @field:SerializedName("reference_id")
    val referenceId: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(callReason)
        out.writeString(referenceId)
    }

    class Creator : Parcelable.Creator<OutBoundCallRequest> {
        override fun createFromParcel(parcel: Parcel): OutBoundCallRequest =
            parcel.run { OutBoundCallRequest(readString(), readString()) }

        override fun newArray(size: Int): Array<OutBoundCallRequest?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OutBoundCallRequest> = Creator()
    }
}
