/*
 * Describes a payable amount with its description and title, read via Gson and passed through
 * Android Parcels. Each of the three nested parcelables is written as a 1/0 presence flag followed
 * by its own content, in the order amount, description, title. createFromParcel reads them back in
 * that order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetAmountPayable(
    @field:SerializedName("amount")
    val amount: Amount?,
    @field:SerializedName("description")
    val description: DescriptionX?,
    @field:SerializedName("title")
    val title: Title?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field writes only 0, so the reader skips it. For example, (amount, null, title)
        // is written as 1, amount, 0, 1, title.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<NetAmountPayable> {
        override fun createFromParcel(parcel: Parcel): NetAmountPayable {
            return NetAmountPayable(
                parcel.takeIf { it.readInt() != 0 }?.let { Amount.CREATOR.createFromParcel(it) },
                parcel.takeIf { it.readInt() != 0 }?.let { DescriptionX.CREATOR.createFromParcel(it) },
                parcel.takeIf { it.readInt() != 0 }?.let { Title.CREATOR.createFromParcel(it) },
            )
        }

        override fun newArray(size: Int): Array<NetAmountPayable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetAmountPayable> = Creator()
    }
}
