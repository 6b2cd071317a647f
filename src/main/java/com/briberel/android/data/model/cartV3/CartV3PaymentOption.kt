/*
 * Models one payment option from the cart response. Gson fills its fields from the JSON keys in
 * the annotations, and the object can be written to an Android Parcel and rebuilt from one.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order with the
 * same encoding. Each nullable nested object or Boolean is preceded by an int flag, 0 for null and
 * 1 for present, while the two strings rely on writeString/readString to carry null.
 * toSelectedPaymentOption turns the option into the payload used to choose it.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.briberel.android.data.model.cartV2.UpdatePaymentOptionRequest
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CartV3PaymentOption(
    @field:SerializedName("code")
    val code: String?,
    @field:SerializedName("payment_option_id")
    val paymentOptionId: String?,
    @field:SerializedName("payment_attribute")
    val paymentAttribute: Cartv3PaymentAttributes?,
    @field:SerializedName("title")
    val title: CartV3Title?,
    @field:SerializedName("description")
    val description: CartV3Description?,
    @field:SerializedName("is_enabled")
    val isEnabled: Boolean?,
    @field:SerializedName("is_selected")
    val isSelected: Boolean?,
    @field:SerializedName("background_color")
    val cartV3BackgroundColor: CartV3BackgroundColor?
) : Parcelable {
    /**
     * Copies only code and paymentOptionId into the request object; title, flags, attributes and
     * colour are dropped, and a null code or id is passed on as null.
     */
    fun toSelectedPaymentOption(): UpdatePaymentOptionRequest.SelectedPaymentOption = UpdatePaymentOptionRequest.SelectedPaymentOption(
        code,
        paymentOptionId
    )

    /**
     * The write order must match the argument order in createFromParcel exactly; reordering or
     * adding a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(paymentOptionId)
        // Flag 0 means null and nothing else is written; flag 1 means the nested object's own
        // parcel output follows, which its CREATOR reads back.
        if (paymentAttribute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentAttribute.writeToParcel(parcel, flags)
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
        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            // Writes two ints, the presence flag and then the value: isEnabled=false writes 1,0
            // and reads back as false, while null writes only 0.
            parcel.writeInt(1); parcel.writeInt(if (isEnabled) 1 else 0)
        }
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1); parcel.writeInt(if (isSelected) 1 else 0)
        }
        if (cartV3BackgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cartV3BackgroundColor.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are among the contents.
     */
    override fun describeContents(): Int = 0

    override fun toString(): String = "CartV3PaymentOption(" +
        "code=$code, " +
        "paymentOptionId=$paymentOptionId, " +
        "paymentAttribute=$paymentAttribute, " +
        "title=$title, " +
        "description=$description, " +
        "isEnabled=$isEnabled, " +
        "isSelected=$isSelected, " +
        "CartV3BackgroundColor=$cartV3BackgroundColor" +
        ")"

    class Creator : Parcelable.Creator<CartV3PaymentOption> {
        /**
         * Reads in the order writeToParcel wrote; each let reads the flag first and consumes the
         * following payload only when the flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel): CartV3PaymentOption = CartV3PaymentOption(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else Cartv3PaymentAttributes.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CartV3Title.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CartV3Description.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else parcelableCreator<CartV3BackgroundColor>().createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<CartV3PaymentOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3PaymentOption> = Creator()
    }
}
