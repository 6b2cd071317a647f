/*
 * Describes a background (a color list, a type string and an image URL) that Gson reads and that
 * can be written to an Android Parcel and read back. writeToParcel and Creator.createFromParcel
 * must follow the same field order: the color list, then backgroundType, then imageUrl. Null
 * values are written as int markers, so the list and each of its elements may be null.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Background(
    @SerializedName("background_colors")
    val backgroundColors: List<BackgroundColor?>?,
    @SerializedName("background_type")
    val backgroundType: String?,
    @SerializedName("image_url")
    val imageUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int of 0 marks a null value, 1 a present one
        val colors = backgroundColors
        if (colors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes after the presence flag. For example, a list [c, null] writes 1, 2,
            // 1, c's two strings, 0.
            parcel.writeInt(colors.size)
            for (color in colors) {
                if (color == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    color.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(backgroundType)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Background> = Creator()
    }

    class Creator : Parcelable.Creator<Background> {
        override fun createFromParcel(parcel: Parcel): Background {
            var list: ArrayList<BackgroundColor?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(if (parcel.readInt() == 0) null else BackgroundColor.CREATOR.createFromParcel(parcel))
                }
            }
            // Arguments are evaluated left to right, so the first readString gives backgroundType
            // and the second gives imageUrl, matching the write order.
            return Background(list, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Background?> {
            return arrayOfNulls(size)
        }
    }
}
