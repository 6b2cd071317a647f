/*
 * Pairs a key with a label that Gson fills from JSON and that can travel in a Parcel. The parcel
 * constructor and writeToParcel must agree on field order, and CREATOR is the entry point Android
 * uses to rebuild instances.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CancellationReason(

	@field:SerializedName("key")
	val key: String?,

	@field:SerializedName("label")
	val label: String?
) : Parcelable {
	/**
	 * Reads key first, then label, which mirrors writeToParcel; swapping either order would put
	 * each value into the other field.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(key)
		parcel.writeString(label)
	}

	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CancellationReason> {
		override fun createFromParcel(parcel: Parcel): CancellationReason {
			return CancellationReason(parcel)
		}

		override fun newArray(size: Int): Array<CancellationReason?> {
			return arrayOfNulls(size)
		}
	}

}
