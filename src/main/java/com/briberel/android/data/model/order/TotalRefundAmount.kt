/*
 * Holds a refund total's amount, background colour and title as Gson reads them from the JSON keys
 * shown, and passes them between Android components through a hand-written Parcelable.
 * writeToParcel and the Parcel constructor must stay in step: both handle amount, backgroundColor,
 * then title, each behind a presence flag.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TotalRefundAmount(
    @field:SerializedName("amount")
    val amount: Amount?,
    @field:SerializedName("background_color")
    val backgroundColor: BackgroundColor?,
    @field:SerializedName("title")
    val title: Title?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BackgroundColor.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Title.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * Write order must match the constructor's read order; for example, a null amount with a
     * present title writes 0, then the backgroundColor flag, then 1 and the title's own data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        if (backgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundColor.writeToParcel(parcel, flags)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TotalRefundAmount> {
        override fun createFromParcel(parcel: Parcel): TotalRefundAmount {
            return TotalRefundAmount(parcel)
        }

        override fun newArray(size: Int): Array<TotalRefundAmount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TotalRefundAmount> = Creator()
    }
}
