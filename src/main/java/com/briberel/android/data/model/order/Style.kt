/*
 * Describes text styling as an optional BackgroundColor plus colour, style and weight strings,
 * mapped by Gson and parcelled in one fixed order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Style(
    @SerializedName("background_color")
    val backgroundColor: BackgroundColor?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("text_style")
    val textStyle: String?,
    @SerializedName("text_weight")
    val textWeight: String?
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // backgroundColor is a val, so it smart-casts after this check; a 0 flag means null, and
        // nothing else is written for it.
        if (backgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundColor.writeToParcel(parcel, flags)
        }
        parcel.writeString(textColor)
        parcel.writeString(textStyle)
        parcel.writeString(textWeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<Style> {
        override fun createFromParcel(parcel: Parcel): Style {
            // The flag is read before the three strings, as in writeToParcel; a nonzero flag hands
            // the parcel to BackgroundColor's creator to read its own fields.
            return Style(
                if (parcel.readInt() == 0) null else BackgroundColor.CREATOR.createFromParcel(parcel),
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Style?> {
            return arrayOfNulls(size)
        }
    }
}
