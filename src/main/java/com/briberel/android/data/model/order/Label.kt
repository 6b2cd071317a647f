/*
 * Label holds display text, a decimal text part, an optional LabelStyle and a flag for replacing
 * the currency symbol, parsed by Gson and Parcelable. The writer emits a style flag with the style
 * inline, then the two strings, then the Boolean as a presence flag plus 1 or 0. Creator reads the
 * same order back.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Label(
    @SerializedName("style") val style: LabelStyle?,
    @SerializedName("text") val text: String?,
    @SerializedName("decimal_text") val decimalText: String?,
    @SerializedName("replace_currency_symbol") val replaceCurrencySymbol: Boolean?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Nullable values are preceded by 0 (null) or 1 (present)
            if (style == null) {
                writeInt(0)
            } else {
                writeInt(1)
                style.writeToParcel(this, flags)
            }
            writeString(text)
            writeString(decimalText)
            if (replaceCurrencySymbol == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as ints: true becomes 1,1 and false becomes 1,0, while
                // null is a single 0.
                writeInt(if (replaceCurrencySymbol) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(
                if (parcel.readInt() == 0) null else LabelStyle.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Label> = Creator()
    }
}
