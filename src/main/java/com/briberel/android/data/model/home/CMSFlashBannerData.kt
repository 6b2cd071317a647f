/*
 * Carries a flash banner CMS component's content (background, description, icon, title and four
 * strings) and makes it Parcelable by hand. writeToParcel writes the fields in constructor order
 * and puts 1 or 0 before each nested object to mark it present or null. Creator.createFromParcel
 * reads them back in that same order and passes them positionally to the constructor. Reordering
 * the parameters, the writes or the reads therefore breaks the round trip. Nested objects are
 * delegated to their own CREATOR and writeToParcel.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CMSFlashBannerData(
    @SerializedName(value = "background") val background: Background?,
    @SerializedName(value = "description") val description: Description?,
    @SerializedName(value = "flash_info_id") val flashInfoId: String?,
    @SerializedName(value = "flash_info_name") val flashInfoName: String?,
    @SerializedName(value = "flash_info_type") val flashInfoType: String?,
    @SerializedName(value = "name") val name: String?,
    @SerializedName(value = "icon") val icon: Icon?,
    @SerializedName(value = "title") val title: Title?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CMSFlashBannerData> = Creator()
    }

    class Creator : Parcelable.Creator<CMSFlashBannerData> {
        override fun createFromParcel(parcel: Parcel): CMSFlashBannerData {
            val data: CMSFlashBannerData
            // Constructor arguments are evaluated left to right, so the reads follow the written
            // order: flag and background, flag and description, four strings, then flag-prefixed
            // icon and title.
            data = CMSFlashBannerData(
                if (parcel.readInt() == 0) null else Background.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel)
            )
            return data
        }

        override fun newArray(size: Int) = arrayOfNulls<CMSFlashBannerData>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null background writes only 0, and the reader then skips Background.CREATOR and yields
        // null. A present background writes 1 followed by its own fields.
        background?.let { data ->
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        description?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Parcel.writeString encodes null itself, so the strings need no separate presence flag.
        dest.writeString(flashInfoId)
        dest.writeString(flashInfoName)
        dest.writeString(flashInfoType)
        dest.writeString(name)
        icon?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        title?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

}
