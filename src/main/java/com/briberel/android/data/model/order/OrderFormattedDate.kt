package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Order formatted date element.
 * @param date Used for getting date in specific format.
 * @param time Used for getting time in specific format.
 */
@Keep
data class OrderFormattedDate(
    /**
     * Date in formatted string.
     */
    @SerializedName("date")
    val date: String?,
    /**
     * Time in formatted string.
     */
    @SerializedName("time")
    val time: String?
) : Parcelable {

    /**
     * Describes contents.
     */
    override fun describeContents(): Int {
        // Zero because neither field is a file descriptor.
        return 0
    }

    /**
     * Write data to parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so both nullable fields go in without a presence flag.
        out.writeString(date)
        out.writeString(time)
    }

    companion object {
        /**
         * CREATOR object of this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderFormattedDate> = Creator()
    }

    /**
     * Creator class of this class.
     */
    class Creator : Parcelable.Creator<OrderFormattedDate> {
        override fun createFromParcel(parcel: Parcel): OrderFormattedDate {
            // Date is read before time, the same order writeToParcel wrote them; swapping either
            // side swaps the two values.
            return OrderFormattedDate(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderFormattedDate?> {
            return arrayOfNulls(size)
        }
    }
}
