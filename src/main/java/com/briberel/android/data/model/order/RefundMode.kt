/*
 * Describes one refund option, with a code, texts, an icon, a label and an optional selected
 * state, that Gson maps from JSON and a Parcel carries in a fixed field order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RefundMode(
    @SerializedName("code")
    val code: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("is_selected")
    val isSelected: Boolean?,
    @SerializedName("label")
    val label: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeString(iconUrl)
        // A nullable Boolean takes two ints: a presence flag, then 1 or 0. So null writes 0, true
        // writes 1, 1 and false writes 1, 0.
        isSelected?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<RefundMode> {
        override fun createFromParcel(parcel: Parcel): RefundMode {
            // The fourth argument reverses that encoding, reading the second int only after a
            // nonzero flag.
            return RefundMode(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RefundMode?> {
            return arrayOfNulls(size)
        }
    }
}
