/*
 * Gson-mapped target reference that holds a content id and a display mode and is also Parcelable;
 * writeToParcel and createFromParcel use the same two-string order.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Target (

	@SerializedName("content_id")
	val contentId: String?,

	@SerializedName("display_mode")
	val displayMode: String?

) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(contentId)
		parcel.writeString(displayMode)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Target> {
		override fun createFromParcel(parcel: Parcel): Target {
			// Kotlin evaluates arguments left to right, so the first readString fills contentId
			// and the second fills displayMode, matching the write order.
			return Target(parcel.readString(), parcel.readString())
		}

		override fun newArray(size: Int): Array<Target?> {
			return arrayOfNulls(size)
		}
	}
}
