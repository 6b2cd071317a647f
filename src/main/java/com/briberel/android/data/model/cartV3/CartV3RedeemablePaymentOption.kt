/*
 * Models a payment option entry that, unlike CartV3PaymentOption, also carries an amount. Gson
 * fills it from JSON, and it passes through Parcels. Its parcel layout puts the two Booleans first
 * and the strings in the middle, so it is not interchangeable with CartV3PaymentOption's layout
 * even though the fields overlap. Nullable objects and Booleans each get a 0/1 presence flag, and
 * createFromParcel must read them back in exactly the order writeToParcel writes them.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.google.gson.annotations.SerializedName

data class CartV3RedeemablePaymentOption(
    @field:SerializedName("is_selected")
    val isSelected: Boolean?,
    @field:SerializedName("is_enabled")
    val isEnabled: Boolean?,
    @field:SerializedName("title")
    val title: CartV3Title?,
    @field:SerializedName("description")
    val description: CartV3Description?,
    @field:SerializedName("amount")
    val amount: CartV3Amount?,
    @field:SerializedName("code")
    val code: String?,
    @field:SerializedName("payment_option_id")
    val paymentOptionId: String?,
    @field:SerializedName("payment_attribute")
    val paymentAttribute: Cartv3PaymentAttributes?
) : Parcelable {
    /**
     * Only code and paymentOptionId reach the request; the amount and display fields are not sent.
     */
    fun toSelectedPaymentOption(): UpdatePaymentOptionRequest.SelectedPaymentOption = UpdatePaymentOptionRequest.SelectedPaymentOption(
        code,
        paymentOptionId
    )

    /**
     * Field order here is isSelected, isEnabled, title, description, amount, code,
     * paymentOptionId, paymentAttribute, and it must match the constructor arguments in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            // isSelected=true writes 1,1, false writes 1,0, and null writes only 0.
            parcel.writeInt(1); parcel.writeInt(if (isSelected) 1 else 0)
        }
        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1); parcel.writeInt(if (isEnabled) 1 else 0)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
        // The amount uses the same flag scheme: 0 alone for null, or 1 followed by CartV3Amount's
        // own parcel output.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        // The strings carry no flag because writeString already records null and readString
        // returns it.
        parcel.writeString(code)
        parcel.writeString(paymentOptionId)
        if (paymentAttribute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentAttribute.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CartV3RedeemablePaymentOption> {
        /**
         * Each flag read decides whether the next bytes belong to this field; skipping a read
         * shifts all later fields.
         */
        override fun createFromParcel(parcel: Parcel): CartV3RedeemablePaymentOption = CartV3RedeemablePaymentOption(
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else CartV3Title.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CartV3Description.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CartV3Amount.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else Cartv3PaymentAttributes.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<CartV3RedeemablePaymentOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3RedeemablePaymentOption> = Creator()
    }
}
