/*
 * Parcelable wrapper for a CMS product list that holds a nullable list of nullable ProductData and
 * a component name, which Gson maps from "data" and "name". writeToParcel flattens the list into
 * int flags and a size, followed by each element's own parcel form. Creator rebuilds the object by
 * reading the same sequence in the same order. The static CREATOR field exposes that Creator to
 * Android's Parcelable machinery.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CMSProductListResponseX(
    @SerializedName("data")
    val productData: List<ProductData?>?,
    @SerializedName("name")
    val componentName: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is a presence flag, the size, then a flag and payload for each element, then
     * componentName; a null list writes only the 0 flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            productData?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    // A 0 marks a null element, so the reader knows not to call ProductData's
                    // creator for that slot.
                    if (it == null) parcel.writeInt(0)
                    else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            } ?: parcel.writeInt(0)
            parcel.writeString(componentName)
        }
    }

    class Creator : Parcelable.Creator<CMSProductListResponseX> {
        /**
         * Reads must mirror writeToParcel exactly; e.g. a two-item list with a null second entry
         * reads 1, 2, 1, payload, 0, then the name.
         */
        override fun createFromParcel(parcel: Parcel): CMSProductListResponseX {
            return CMSProductListResponseX(
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<ProductData?>(size).apply {
                        repeat(size) {
                            add(
                                if (parcel.readInt() == 0) null
                                else ProductData.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                } else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CMSProductListResponseX?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CMSProductListResponseX> = Creator()
    }

}
