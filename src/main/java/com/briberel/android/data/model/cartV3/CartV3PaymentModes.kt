/*
 * Bundles payment info with an optional list of payment options, parsed by Gson and carried
 * through a Parcel. writeToParcel emits the info block first, then the options list as marker,
 * count and per-element markers. createFromParcel reads the same sequence and passes each nested
 * body to its type's CREATOR.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class CartV3PaymentModes(
	@field:SerializedName("payment_info")
	val paymentInfo: CartV3PaymentInfo?,

	@field:SerializedName("payment_options")
	val paymentOptions: List<CartV3PaymentOption?>?
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The list and each element are preceded by a 0/1 presence marker; the list also by its size
		val paymentInfo = this.paymentInfo
		if (paymentInfo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			paymentInfo.writeToParcel(parcel, flags)
		}
		val paymentOptions = this.paymentOptions
		if (paymentOptions == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(paymentOptions.size)
			// A null option is written as a lone 0, so the list keeps its length and positions;
			// for example, [X, null, Y] writes 1, 3, 1, X's fields, 0, 1, Y's fields.
			for (option in paymentOptions) {
				if (option == null) {
					parcel.writeInt(0)
					continue
				}
				parcel.writeInt(1)
				option.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun toString(): String {
		return "CartV3PaymentModes(paymentInfo=$paymentInfo, paymentOptions=$paymentOptions)"
	}

	public companion object CREATOR : Parcelable.Creator<CartV3PaymentModes> {
		override fun createFromParcel(parcel: Parcel): CartV3PaymentModes {
			return CartV3PaymentModes(
				paymentInfo = if (parcel.readInt() == 0) null else CartV3PaymentInfo.CREATOR.createFromParcel(parcel),
				paymentOptions = if (parcel.readInt() != 0) {
					val size = parcel.readInt()
					val list = ArrayList<CartV3PaymentOption?>(size)
					for (i in 0 until size) {
						list.add(if (parcel.readInt() == 0) null else CartV3PaymentOption.CREATOR.createFromParcel(parcel))
					}
					list
				} else {
					null
				}
			)
		}

		override fun newArray(size: Int): Array<CartV3PaymentModes?> {
			return arrayOfNulls(size)
		}
	}
}
