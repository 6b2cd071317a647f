/*
 * Holds a CMS component's brand list and component name as Gson reads them from JSON, and lets the
 * result cross Android Parcel boundaries through a hand-written Parcelable. writeToParcel and
 * Creator.createFromParcel must agree on one sequence: the list's presence flag, its size and
 * per-item flags, then the name. A change to either side must be mirrored in the other. Items are
 * written with their own writeToParcel and read back through parcelize's parcelableCreator for
 * CMSBrandItem.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class CMSBrandListResponse(
    @SerializedName("data") val brandData: List<CMSBrandItem?>?,
    @SerializedName("name") val componentName: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CMSBrandListResponse> = Creator()
    }

    class Creator : Parcelable.Creator<CMSBrandListResponse> {
        override fun createFromParcel(parcel: Parcel): CMSBrandListResponse {
            // The list stays null when the leading flag is 0, so a null brandData comes back null
            // rather than empty. An empty list is written as 1, 0 and comes back empty.
            var list: ArrayList<CMSBrandItem?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // Each slot's own flag decides between null and a parsed item, so null entries
                    // keep their positions. For example, [a, null] is written as 1, 2, 1, a's
                    // fields, 0.
                    list.add(if (parcel.readInt() == 0) null else parcelableCreator<CMSBrandItem>().createFromParcel(parcel))
                }
            }
            // The name is read last because writeToParcel writes it after the list.
            return CMSBrandListResponse(
                list,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<CMSBrandListResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag, then the list size, then each item behind its own presence flag
        brandData?.let { data ->
            dest.writeInt(1)
            dest.writeInt(data.size)
            data.forEach {
                it?.let {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: dest.writeInt(0)
            }
        } ?: dest.writeInt(0)
        dest.writeString(componentName)
    }

    override fun describeContents() = 0
}
