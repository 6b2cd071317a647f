/*
 * Wraps an optional list of refund options, which may itself hold null entries, so that Gson can
 * map it from JSON and a Parcel can carry it. The list is written as a flag, then a size, then a
 * flag and body for each entry, and it is rebuilt in that same order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RefundModes(
    @SerializedName("refund_modes")
    val refundModes: List<RefundMode?>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        refundModes?.let { modes ->
            parcel.writeInt(1)
            parcel.writeInt(modes.size)
            // A list holding one option and then a null is written as 1, 2, 1, the option's
            // fields, 0. An empty list is written as 1, 0.
            modes.forEach { mode ->
                mode?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel,flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<RefundModes> {
        override fun createFromParcel(parcel: Parcel): RefundModes {
            return RefundModes(
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<RefundMode?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else RefundMode.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RefundModes?> {
            return arrayOfNulls(size)
        }
    }
}
