/*
 * Groups a title, description and amount, each an optional nested Parcelable, for Gson parsing and
 * Parcel transport. Each nested object writes its own fields right after its presence marker, so
 * the reader must consume markers and nested contents in exactly the written order: title,
 * description, amount.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class CartV3NetAmountPayable(
	@field:SerializedName("title")
	val title: CartV3Title?,

	@field:SerializedName("description")
	val description: CartV3Description?,

	@field:SerializedName("amount")
	val amount: CartV3Amount?,
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each value is preceded by a 0/1 presence marker
		val title = this.title
		if (title == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			title.writeToParcel(parcel, flags)
		}
		val description = this.description
		if (description == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			description.writeToParcel(parcel, flags)
		}
		val amount = this.amount
		if (amount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			amount.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	public companion object CREATOR : Parcelable.Creator<CartV3NetAmountPayable> {
		override fun createFromParcel(parcel: Parcel): CartV3NetAmountPayable {
			// A 0 marker gives null without reading anything more, while any other marker hands
			// the parcel to the nested CREATOR, which reads on from the current position; for
			// example, title and amount set with description null writes 1, the title's fields, 0,
			// 1, then the amount's fields.
			return CartV3NetAmountPayable(
				title = if (parcel.readInt() == 0) null else CartV3Title.CREATOR.createFromParcel(parcel),
				description = if (parcel.readInt() == 0) null else CartV3Description.CREATOR.createFromParcel(parcel),
				amount = if (parcel.readInt() != 0) CartV3Amount.CREATOR.createFromParcel(parcel) else null
			)
		}

		override fun newArray(size: Int): Array<CartV3NetAmountPayable?> {
			return arrayOfNulls(size)
		}
	}

	override fun toString(): String {
		return "CartV3NetAmountPayable(title=$title, description=$description, amount=$amount)"
	}
}
