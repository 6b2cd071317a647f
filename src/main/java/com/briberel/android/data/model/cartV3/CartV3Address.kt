/*
 * Holds a cart delivery address as four nullable strings named by their JSON keys, and flattens it
 * into a Parcel and back.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3Address(
    @field:SerializedName("address_id")
    var addressId: String?,
    @field:SerializedName("full_address")
    var fullAddress: String?,
    @field:SerializedName("name")
    var name: String?,
    @field:SerializedName("type")
    var type: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3Address> = object : Parcelable.Creator<CartV3Address> {
            override fun createFromParcel(parcel: Parcel): CartV3Address {
                // Arguments are read in the same order writeToParcel writes them: address id, full
                // address, name, type. Reordering either side shifts every value into the wrong
                // field. writeString and readString carry null through without a separate flag.
                return CartV3Address(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<CartV3Address?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressId)
        parcel.writeString(fullAddress)
        parcel.writeString(name)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0
}
