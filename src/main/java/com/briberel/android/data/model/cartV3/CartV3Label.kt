/*
 * Holds one display label parsed by Gson from JSON and carries it through an Android Parcel.
 * writeToParcel and createFromParcel must mirror each other exactly, in the order text,
 * decimalText, the marked flag, then the marked style, so a field added or moved needs the same
 * change on both sides.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class CartV3Label(
	@field:SerializedName("text")
	val text: String?,

	@field:SerializedName("decimal_text")
	val decimalText: String?,

	@field:SerializedName("replace_currency_symbol")
	val replaceCurrencySymbol: Boolean?,

	@field:SerializedName("style")
	val style: CartV3Style?
) : Parcelable {
	override fun describeContents(): Int = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.text)
		dest.writeString(this.decimalText)
		// Nullable values are preceded by a 0/1 presence marker
		val replaceCurrencySymbol = this.replaceCurrencySymbol
		// Null writes a lone 0; false writes 1 then 0; true writes 1 then 1.
		if (replaceCurrencySymbol == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (replaceCurrencySymbol) 1 else 0)
		}
		val style = this.style
		if (style == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			style.writeToParcel(dest, flags)
		}
	}

	override fun toString(): String {
		return "CartV3Label(text=$text, decimalText=$decimalText, replaceCurrencySymbol=$replaceCurrencySymbol, style=$style)"
	}

	public companion object CREATOR : Parcelable.Creator<CartV3Label> {
		override fun createFromParcel(parcel: Parcel): CartV3Label {
			with(parcel) {
				// Kotlin evaluates these named arguments in the order written, and that order is
				// the read order, so reordering them would misread the parcel.
				return CartV3Label(
					text = readString(),
					decimalText = readString(),
					replaceCurrencySymbol = if (readInt() == 0) null else readInt() != 0,
					style = if (readInt() != 0) CartV3Style.CREATOR.createFromParcel(this) else null
				)
			}
		}

		override fun newArray(size: Int): Array<CartV3Label?> {
			return arrayOfNulls(size)
		}
	}
}
