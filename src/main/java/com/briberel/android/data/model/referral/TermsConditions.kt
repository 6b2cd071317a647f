/*
 * Holds campaign terms as a title plus a list of description entries, and is Parcelable so that
 * ReferralGetCampaignsResponse can write it inside its own parcel. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order, and each Description entry goes
 * through that class's own writeToParcel and CREATOR.
 */
package com.briberel.android.data.model.referral

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TermsConditions(
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("description") val description: List<Description?>?,
) : Parcelable {

    class Creator : Parcelable.Creator<TermsConditions> {
        override fun createFromParcel(parcel: Parcel): TermsConditions {
            val title = parcel.readString()
            var list: ArrayList<Description?>? = null
            // A 0 flag yields a null list, while flag 1 with size 0 yields an empty list, so null
            // and empty stay distinct after the round trip.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                while (i != size) {
                    // Example: the list [d, null] is written as 1, 2, 1, <d>, 0, so this loop
                    // reads 1 and then <d>, then reads 0 and adds a null entry.
                    list.add(if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return TermsConditions(title, list)
        }

        override fun newArray(size: Int) = arrayOfNulls<TermsConditions>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TermsConditions> = Creator()
    }

    // The list is written as a presence flag, its size, then each element with its own presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        if (description == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(description.size)
            for (item in description) {
                if (item == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    item.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents() = 0
}
