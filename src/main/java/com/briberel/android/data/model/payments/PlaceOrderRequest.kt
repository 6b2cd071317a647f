/*
 * Carries the order number for a place-order call, both as a Gson body field and as a Parcelable
 * holding a single string.
 */
package com.briberel.android.data.model.payments

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PlaceOrderRequest(
    @field:SerializedName("order_number")
    val orderNumber: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * No presence int is needed here because writeString and readString already carry null, so a
     * null orderNumber reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(orderNumber)

    class Creator : Parcelable.Creator<PlaceOrderRequest> {
        override fun createFromParcel(parcel: Parcel) = PlaceOrderRequest(parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<PlaceOrderRequest?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceOrderRequest> = Creator()
    }
}
