/*
 * Holds a payment option's title and description as parsed by Gson and moves them through a
 * Parcel; PaymentOption writes it inline via writeToParcel and rebuilds it through CREATOR.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentLabel(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Both strings may be null, which writeString and readString carry through, and Creator must
     * consume them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<PaymentLabel> {
        override fun createFromParcel(parcel: Parcel): PaymentLabel {
            return PaymentLabel(
                title = parcel.readString(),
                description = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentLabel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentLabel> = PaymentLabel.Creator()
    }
}
