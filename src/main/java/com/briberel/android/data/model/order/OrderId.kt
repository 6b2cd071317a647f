package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Order Id element.
 * @param label Label of the order id.
 * @param value Value of the order id.
 */
@Keep
data class OrderId(
    /**
     * Property to be used to fetch order id's label.
     */
    @SerializedName("label")
    val label: String?,
    /**
     * Property to be used to fetch order id.
     */
    @SerializedName("value")
    val value: String?
) : Parcelable {

    /**
     * Describes contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write data to parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null label or value is written as-is, and readString returns it as null.
        out.writeString(label)
        out.writeString(value)
    }

    companion object {
        /**
         * CREATOR object of this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderId> = Creator()
    }

    /**
     * Creator class of this class.
     */
    class Creator : Parcelable.Creator<OrderId> {
        override fun createFromParcel(parcel: Parcel): OrderId {
            // Label is read first and value second, matching writeToParcel; both are strings, so a
            // mismatch swaps them silently rather than failing.
            return OrderId(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderId?> {
            return arrayOfNulls(size)
        }
    }
}
