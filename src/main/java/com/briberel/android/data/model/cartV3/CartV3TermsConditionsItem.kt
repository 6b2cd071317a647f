/*
 * Gson-mapped terms item holding a title and an optional flag for replacing the currency symbol.
 * It is parcelled by hand, with the title string first and the nullable Boolean after it.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3TermsConditionsItem(
    @SerializedName("title")
    val title: String?,
    @SerializedName("replace_currency_symbol")
    val replaceCurrencySymbol: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (replaceCurrencySymbol == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (replaceCurrencySymbol) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartV3TermsConditionsItem> {
        override fun createFromParcel(parcel: Parcel): CartV3TermsConditionsItem {
            return CartV3TermsConditionsItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CartV3TermsConditionsItem?> {
            return arrayOfNulls(size)
        }
    }
}
