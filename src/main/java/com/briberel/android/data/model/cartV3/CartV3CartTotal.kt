/*
 * Holds one cart total entry made of a title, an amount and extra info, each of which may be
 * absent. Gson fills it from JSON under the snake_case keys, and it travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order (title, amount, additionalInfo), because a Parcel stores no field names.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3CartTotal(
    @SerializedName("title")
    val title: CartV3Title?,
    @SerializedName("amount")
    val amount: CartV3Amount?,
    @SerializedName("additional_info")
    val additionalInfo: AdditionalInfo?
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        title = if (parcel.readInt() == 0) null else CartV3Title.CREATOR.createFromParcel(parcel),
        amount = if (parcel.readInt() == 0) null else CartV3Amount.CREATOR.createFromParcel(parcel),
        additionalInfo = if (parcel.readInt() != 0) AdditionalInfo.CREATOR.createFromParcel(parcel) else null,

        )

    /**
     * When title is null and amount is present, this writes 0, then 1 followed by the amount's own
     * bytes. A 0 flag is never followed by a payload.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        if (additionalInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            additionalInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartV3CartTotal> {
        override fun createFromParcel(parcel: Parcel): CartV3CartTotal {
            return CartV3CartTotal(parcel)
        }

        override fun newArray(size: Int): Array<CartV3CartTotal?> {
            return arrayOfNulls(size)
        }
    }
}
