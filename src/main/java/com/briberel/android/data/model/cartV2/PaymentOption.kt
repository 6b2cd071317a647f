/*
 * Describes one selectable payment option from the cart JSON, including its label and
 * PaymentAttributes, and serialises it to a Parcel field by field. writeToParcel and
 * Creator.createFromParcel walk the same seven fields in the same order, so each read consumes
 * exactly what the matching write produced. The nested label and attributes follow a marker int
 * and are rebuilt by their own CREATOR fields.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.payments.PaymentAttributes
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentOption(
    @SerializedName("code") val code: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("instructions") val instructions: List<String>?,
    @SerializedName("is_selected") val isSelected: Boolean?,
    @SerializedName("label") val label: PaymentLabel?,
    @SerializedName("payment_option_id") val paymentOptionId: String?,
    @SerializedName("payment_attribute") var paymentAttributes: PaymentAttributes?

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(iconUrl)
        // writeStringList accepts a null list and createStringArrayList returns null for it, so
        // instructions stays nullable across the round trip.
        parcel.writeStringList(instructions)
        // writes a presence marker followed by the value
        isSelected?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        label?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(paymentOptionId)
        paymentAttributes?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<PaymentOption> {
        override fun createFromParcel(parcel: Parcel): PaymentOption {
            return PaymentOption(
                code = parcel.readString(),
                iconUrl = parcel.readString(),
                instructions = parcel.createStringArrayList(),
                isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                label = parcel.readInt().let { if (it == 0) null else PaymentLabel.CREATOR.createFromParcel(parcel) },
                paymentOptionId = parcel.readString(),
                paymentAttributes = parcel.readInt().let { if (it != 0) PaymentAttributes.CREATOR.createFromParcel(parcel) else null }
            )
        }

        override fun newArray(size: Int): Array<PaymentOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOption> = PaymentOption.Creator()
    }
}
