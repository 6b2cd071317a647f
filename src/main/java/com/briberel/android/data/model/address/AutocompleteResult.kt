/*
 * Pairs a display address string with its place id and carries both through an Android Parcel as
 * two strings. The strings are written and read in the same order, address first.
 */
package com.briberel.android.data.model.address

import android.os.Parcel
import android.os.Parcelable

data class AutocompleteResult(
    val address: String,
    val placeId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(placeId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AutocompleteResult> {
            // The !! assertions throw if a string comes back null. A Parcel written by
            // writeToParcel from these non-null fields does not produce one.
            override fun createFromParcel(parcel: Parcel): AutocompleteResult {
                return AutocompleteResult(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AutocompleteResult?> {
                return arrayOfNulls(size)
            }
        }
    }

}
