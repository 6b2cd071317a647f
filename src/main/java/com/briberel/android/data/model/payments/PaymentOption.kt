/*
 * Models one payment method filled by Gson from the JSON keys in its SerializedName annotations,
 * and lets it travel inside Android Parcels. writeToParcel and Creator.createFromParcel must visit
 * the fields in the same order (code, name, enabled, media, paymentAttributes, description), so
 * any field that is added or moved must change both. The media and attributes objects write their
 * own data inline into the same parcel.
 */
package com.briberel.android.data.model.payments

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentOption(
    @field:SerializedName("code")
    val code: String?,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("enabled")
    val enabled: Boolean?,
    @field:SerializedName("media")
    val media: ProductMediaX?,
    @field:SerializedName("payment_attributes")
    var paymentAttributes: PaymentAttributes?,
    @field:SerializedName("description")
    var description: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        // Nullable values are written as a presence flag followed by the value
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null enabled takes two ints, so false becomes 1 then 0 and true becomes 1 then
            // 1, while null is a single 0.
            parcel.writeInt(if (enabled) 1 else 0)
        }
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
        // Copied to a local because the property is a var, which lets Kotlin smart-cast it to
        // non-null below.
        val paymentAttributes = this.paymentAttributes
        if (paymentAttributes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentAttributes.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<PaymentOption> {
        override fun createFromParcel(parcel: Parcel) = PaymentOption(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { value -> if (value == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { value -> if (value == 0) null else ProductMediaX.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { value -> if (value == 0) null else PaymentAttributes.CREATOR.createFromParcel(parcel) },
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PaymentOption?>(size)
    }

    companion object {
        /**
         * Android looks up a static CREATOR field when unparceling, and JvmField exposes this
         * property as one.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOption> = Creator()
    }
}
