/*
 * Holds a charge result that Gson parses from snake_case JSON and that Android components pass to
 * each other as a Parcelable. writeToParcel flattens the strings and nested objects into a Parcel,
 * and CREATOR.createFromParcel reads them back in exactly the same order, so the two methods must
 * always change together. The nested OrderAmount, PhoneNumber and PspDisplayMetadata values each
 * sit behind an int flag, so a null survives the round trip.
 */
package com.briberel.android.data.model.payments

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.briberel.android.data.model.common.PhoneNumber

import com.google.gson.annotations.SerializedName

@Keep
data class ChargesResponse(@SerializedName("customer_name") val customerName: String?,
                           @SerializedName("order_number") val orderNumber: String?,
                           @SerializedName("customer_id") val customerId: String?,
                           @SerializedName("psp_order_id") val pspOrderId: String?,
                           @SerializedName("order_amount") val orderAmount: OrderAmount?,
                           @SerializedName("email_id") val emailId: String?,
                           @SerializedName("phone_number") val phoneNumber: PhoneNumber?,
                           @SerializedName("psp_display_metadata") val pspDisplayMetadata: PspDisplayMetadata?) : Parcelable {

    /**
     * The field order here is the wire format. Strings go in directly because Parcel.writeString
     * accepts null, while each nested object is written by its own writeToParcel after its flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerName)
        parcel.writeString(orderNumber)
        parcel.writeString(customerId)
        parcel.writeString(pspOrderId)
        // Nested objects are preceded by a 0/1 presence flag
        if (orderAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orderAmount.writeToParcel(parcel, flags)
        }
        parcel.writeString(emailId)
        if (phoneNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            phoneNumber.writeToParcel(parcel, flags)
        }
        if (pspDisplayMetadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pspDisplayMetadata.writeToParcel(parcel, flags)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargesResponse> {
        override fun createFromParcel(parcel: Parcel): ChargesResponse {
            // Kotlin evaluates these arguments left to right, so each read takes the next value in
            // write order. A flag of 0 gives null and any other value reads the nested object; for
            // example, a flag of 1 followed by OrderAmount's fields rebuilds orderAmount.
            return ChargesResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else OrderAmount.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) PspDisplayMetadata.CREATOR.createFromParcel(parcel) else null)
        }

        /**
         * Parcel calls this to allocate typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ChargesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
