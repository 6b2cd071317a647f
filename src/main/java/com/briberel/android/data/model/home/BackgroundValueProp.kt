/*
 * Describes a background made of an optional color list and an optional image. It is written to a
 * Parcel by handing each element to BackgroundColor and BackgroundImage. The list uses the same
 * markers as Background: a presence int, the size, then a presence int before each element. After
 * the list comes one more presence int and, if it is 1, the image's two strings. createFromParcel
 * must read exactly this sequence.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundValueProp(
    @SerializedName("background_colors")
    val backgroundColors: List<BackgroundColor?>?,
    @SerializedName("background_image")
    val backgroundImage: BackgroundImage?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int of 0 marks a null value, 1 a present one
        val colors = backgroundColors
        if (colors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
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
        // With a null list and a present image, the parcel holds 0, then 1 and the two URLs. The
        // reader checks the list flag first, so this order cannot be changed on one side only.
        val image = backgroundImage
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundValueProp> = Creator()
    }

    class Creator : Parcelable.Creator<BackgroundValueProp> {
        override fun createFromParcel(parcel: Parcel): BackgroundValueProp {
            var list: ArrayList<BackgroundColor?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(if (parcel.readInt() == 0) null else BackgroundColor.CREATOR.createFromParcel(parcel))
                }
            }
            val image = if (parcel.readInt() != 0) BackgroundImage.CREATOR.createFromParcel(parcel) else null
            return BackgroundValueProp(list, image)
        }

        override fun newArray(size: Int): Array<BackgroundValueProp?> {
            return arrayOfNulls(size)
        }
    }
}
