/*
 * Carries the amount text for a pay button, parsed by Gson and passed through a Parcel. Parcel
 * strings carry null on their own, so the two strings go in and out as plain strings, but the
 * Boolean needs an explicit marker; the reader mirrors writeToParcel field for field.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class CartV3PayCtaAmountInfo(
	@field:SerializedName("text")
	val text: String?,

	@field:SerializedName("decimal_text")
	val decimalText: String?,

	@field:SerializedName("replace_currency_symbol")
	val replaceCurrencySymbol: Boolean?,
) : Parcelable {

	override fun toString(): String {
		return "CartV3PayCtaAmountInfo(text=$text, decimalText=$decimalText, replaceCurrencySymbol=$replaceCurrencySymbol)"
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(this.text)
		parcel.writeString(this.decimalText)
		// A 0/1 presence marker precedes the nullable flag
		val replaceCurrencySymbol = this.replaceCurrencySymbol
		// Null writes only 0, so the reader must check the marker before reading a second int;
		// true writes 1, 1 and false writes 1, 0.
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

	public companion object CREATOR : Parcelable.Creator<CartV3PayCtaAmountInfo> {

		override fun createFromParcel(parcel: Parcel): CartV3PayCtaAmountInfo {
			return CartV3PayCtaAmountInfo(
				text = parcel.readString(),
				decimalText = parcel.readString(),
				replaceCurrencySymbol = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
			)
		}

		override fun newArray(size: Int): Array<CartV3PayCtaAmountInfo?> {
			return arrayOfNulls(size)
		}
	}
}
