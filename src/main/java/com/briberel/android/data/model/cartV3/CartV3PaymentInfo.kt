/*
 * Pairs an optional list of labels with optional icon details, parsed by Gson and moved through a
 * Parcel. The list is written as a marker, a count, then one marker and body per element, so null
 * entries keep their places; createFromParcel rebuilds the list in the same order before reading
 * the icon details.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class CartV3PaymentInfo(
	@field:SerializedName("labels")
	val labels: List<CartV3Label?>?,

	@field:SerializedName("icon_details")
	val iconDetails: CartV3IconDetails?
) : Parcelable {

	override fun toString(): String {
		return "CartV3PaymentInfo(labels=$labels, iconDetails=$iconDetails)"
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The list and each element are preceded by a 0/1 presence marker; the list also by its size
		val labels = this.labels
		if (labels == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(labels.size)
			// Example: labels [A, null] writes 1, 2, 1, A's fields, 0, while an empty list writes
			// 1, 0 and reads back as an empty list, not null.
			for (label in labels) {
				if (label == null) {
					parcel.writeInt(0)
					continue
				}
				parcel.writeInt(1)
				label.writeToParcel(parcel, flags)
			}
		}
		val iconDetails = this.iconDetails
		if (iconDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			iconDetails.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	public companion object CREATOR : Parcelable.Creator<CartV3PaymentInfo> {
		override fun createFromParcel(parcel: Parcel): CartV3PaymentInfo {
			with(parcel) {
				return CartV3PaymentInfo(
					labels = if (readInt() == 0) {
						null
					} else {
						val size = readInt()
						val list = ArrayList<CartV3Label?>(size)
						// The loop reads exactly the count the writer stored, one marker per
						// entry, so the icon details that follow start at the right offset.
						for (i in 0 until size) {
							list.add(if (readInt() == 0) null else CartV3Label.CREATOR.createFromParcel(this))
						}
						list
					},
					iconDetails = if (readInt() != 0) CartV3IconDetails.CREATOR.createFromParcel(this) else null
				)
			}
		}

		override fun newArray(size: Int): Array<CartV3PaymentInfo?> {
			return arrayOfNulls(size)
		}
	}
}
