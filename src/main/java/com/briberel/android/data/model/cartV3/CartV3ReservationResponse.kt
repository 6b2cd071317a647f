/*
 * Maps a JSON reservation reply (a cart plus a success flag) through Gson and flattens it into a
 * Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, and each nullable field is preceded by an int presence flag.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3ReservationResponse(
    @SerializedName("cart")
    val cart: NewCartDetailsV3Response?,
    @SerializedName("is_reservation_success")
    val isReservationSuccess: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cart.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes one or two ints: null writes just 0, false writes 1 then 0, and
        // true writes 1 then 1.
        if (isReservationSuccess == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReservationSuccess) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartV3ReservationResponse> {
        override fun createFromParcel(parcel: Parcel): CartV3ReservationResponse {
            return CartV3ReservationResponse(
                if (parcel.readInt() == 0) null else NewCartDetailsV3Response.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<CartV3ReservationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
