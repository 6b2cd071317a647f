/*
 * Holds an outlet's offline flag and its display parts (title, description, icon details,
 * background colour), read from JSON through the Gson keys, and copies them into an Android Parcel
 * and back. writeToParcel writes the flag as a presence int followed by its value. It then passes
 * the four nested parts to the private vararg helper, which puts a presence marker before each
 * one. Creator.createFromParcel must read back in exactly that order: flag, title, description,
 * icon details, background colour.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Cartv3OutletInfo(
    @SerializedName("is_offline")
    var isOffline: Boolean?,

    @SerializedName("title")
    var title: CartV3Title?,

    @SerializedName("description")
    var description: CartV3Description?,

    @SerializedName("icon_details")
    var iconDetails: CartV3IconDetails?,

    @SerializedName("background_color")
    var backgroundColor: CartV3BackgroundColor?

) : Parcelable {

    /**
     * A null isOffline counts as open, so only an explicit true gives "Closed".
     */
    fun storeStatus(): String {
        return if (isOffline == true) {
            "Closed"
        } else {
            "Open"
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (isOffline == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Reached only when isOffline is non-null, so false is written as 1 then 0, and a
                // null flag is written as a single 0.
                writeInt(if (isOffline!!) 1 else 0)
            }
            // The argument order here sets the Parcel layout and must match the reading order in
            // Creator.createFromParcel.
            writeToParcel(flags, title, description, iconDetails, backgroundColor)
        }
    }

    // Each value is preceded by 0 when null, or by 1 when present
    private fun Parcel.writeToParcel(
        flags: Int,
        vararg objects: Parcelable?,
    ) {
        objects.forEach {
            if (it == null) {
                this.writeInt(0)
            } else {
                this.writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Cartv3OutletInfo> {
        override fun createFromParcel(parcel: Parcel): Cartv3OutletInfo {
            // Each readInt consumes one presence marker before the matching creator reads that
            // part's own fields, so reordering the arguments would misread every later value; the
            // background colour creator is looked up through parcelize's parcelableCreator.
            return Cartv3OutletInfo(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CartV3Title.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CartV3Description.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CartV3IconDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<CartV3BackgroundColor>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Cartv3OutletInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cartv3OutletInfo> = Creator()
    }
}
