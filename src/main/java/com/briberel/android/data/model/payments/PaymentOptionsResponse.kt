/*
 * Wraps the payment options list from the server and parcels it as a nullable list whose entries
 * may also be null, passing each entry to PaymentOption's own parcel code.
 */
package com.briberel.android.data.model.payments

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentOptionsResponse(
    @field:SerializedName("payment_options")
    val paymentOptions: List<PaymentOption?>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is a presence int, then the element count, then for each element a presence
        // int followed by the option's data. For example, [A, null] writes 1, 2, 1, A's fields, 0.
        if (paymentOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentOptions.size)
            paymentOptions.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<PaymentOptionsResponse> {
        override fun createFromParcel(parcel: Parcel) = PaymentOptionsResponse(
            parcel.readInt().let { value -> if (value == 0) null else parcel.readInt().let { count -> ArrayList<PaymentOption?>(count).apply { repeat(count) { add(parcel.readInt().let { item -> if (item == 0) null else PaymentOption.CREATOR.createFromParcel(parcel) }) } } } }
        )

        override fun newArray(size: Int) = arrayOfNulls<PaymentOptionsResponse?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOptionsResponse> = Creator()
    }
}
