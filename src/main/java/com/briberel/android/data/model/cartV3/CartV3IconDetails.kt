/*
 * Holds an icon's URL, position and type, parcelled as three strings in a fixed order.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3IconDetails(
    @field:SerializedName("icon_url")
    val iconUrl: String?,
    @field:SerializedName("position")
    val position: String?,
    @field:SerializedName("icon_type")
    val iconType: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3IconDetails> = object :
            Parcelable.Creator<CartV3IconDetails> {
            // Strings are read in the order writeToParcel writes them. Because all three share one
            // type, a swapped write would silently swap values rather than fail. A null written by
            // writeString is read back as null.
            override fun createFromParcel(parcel: Parcel): CartV3IconDetails {
                return CartV3IconDetails(
                    iconUrl = parcel.readString(),
                    position = parcel.readString(),
                    iconType = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CartV3IconDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(position)
        parcel.writeString(iconType)
    }
}
