/*
 * Carries an optional title, description and amount, and parcels them by hand. Each field is
 * written as a 0/1 presence flag, followed by its own record when present, in the order title,
 * description, amount. createFromParcel reads the flags and records in that same order, so
 * reordering either side misreads every later field.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3AdditionalInfoDetail(
    @field:SerializedName("title")
    val title: CartV3Title?,
    @field:SerializedName("description")
    val description: CartV3Description?,
    @field:SerializedName("amount")
    val amount: CartV3Amount?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with only amount set, this writes 0, 0, 1 and then the amount record.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }

        if (description == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            description.writeToParcel(dest, flags)
        }

        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            amount.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3AdditionalInfoDetail> = Creator()
    }

    class Creator : Parcelable.Creator<CartV3AdditionalInfoDetail> {
        /**
         * The first readInt must be the title flag. A null parcel throws at the !! before anything
         * is read.
         */
        override fun createFromParcel(parcel: Parcel?): CartV3AdditionalInfoDetail {
            return CartV3AdditionalInfoDetail(
                if (parcel!!.readInt() == 0) {
                    null
                } else {
                    CartV3Title.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CartV3Description.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CartV3Amount.CREATOR.createFromParcel(parcel)
                },
            )
        }

        /**
         * Returns an array of nulls of the requested size, which is what Parcelable.Creator
         * expects when building typed arrays.
         */
        override fun newArray(size: Int): Array<CartV3AdditionalInfoDetail?> {
            return arrayOfNulls(size)
        }
    }
}
