/*
 * Describes one step of a refund's history (amount, description, extra info, a refunded flag and a
 * title), filled from JSON by Gson names and passed through an Android Parcel. Each of the five
 * nullable fields is written as a 0/1 presence int, followed by its value only when present.
 * createFromParcel reads them back in the same order. Nested objects use their own CREATOR and
 * writeToParcel.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.google.gson.annotations.SerializedName

@Keep
data class RefundStatusHistory(
    @SerializedName("amount")
    val amount: Amount?,
    @SerializedName("description")
    val description: Description?,
    @SerializedName("additional_info")
    val additionalInfo: AdditionalInfo?,
    @SerializedName("is_refunded")
    val isRefunded: Boolean?,
    @SerializedName("title")
    val title: Title?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundStatusHistory> = object : Parcelable.Creator<RefundStatusHistory> {
            override fun createFromParcel(parcel: Parcel): RefundStatusHistory {
                // Arguments are read in constructor order, which matches the write order in
                // writeToParcel field for field, so reordering either side breaks the other.
                return RefundStatusHistory(
                    if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AdditionalInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() != 0) Title.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<RefundStatusHistory?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            amount.writeToParcel(dest, flags)
        }
        if (description == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            description.writeToParcel(dest, flags)
        }
        if (additionalInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            additionalInfo.writeToParcel(dest, flags)
        }
        // The nullable Boolean takes two ints: a presence flag, then 1 for true or 0 for false. So
        // null writes 0, false writes 1 0, and true writes 1 1; the reader turns the second int
        // back with readInt() != 0.
        if (isRefunded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isRefunded) 1 else 0)
        }
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
    }
}
