/*
 * Holds one cart item's name, pack, image, ids and navigation categories as parsed by Gson from
 * the JSON keys in each SerializedName, and carries them through a Parcel. writeToParcel writes
 * the seven strings in declaration order, Creator.createFromParcel reads them back in that same
 * order, and the static CREATOR field is how the Parcelable machinery finds the reader.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Items(
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("ksin") val ksin: String?,
    @SerializedName("pack_name") val packName: String?,
    @SerializedName("primary_image_url") val primaryImageUrl: String?,
    @SerializedName("product_pack_id") val productPackId: String?,
    @SerializedName("primary_navigation_category_l0") var primaryNavigationCategoryL0: String?,
    @SerializedName("primary_navigation_category_l1") var primaryNavigationCategoryL1: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No presence marker is needed because writeString and readString carry null through, but this
     * write order must stay identical to the read order in createFromParcel or values land in the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(ksin)
        parcel.writeString(packName)
        parcel.writeString(primaryImageUrl)
        parcel.writeString(productPackId)
        parcel.writeString(primaryNavigationCategoryL0)
        parcel.writeString(primaryNavigationCategoryL1)
    }

    class Creator : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items {
            return Items(
                displayName = parcel.readString(),
                ksin = parcel.readString(),
                packName = parcel.readString(),
                primaryImageUrl = parcel.readString(),
                productPackId = parcel.readString(),
                primaryNavigationCategoryL0 = parcel.readString(),
                primaryNavigationCategoryL1 = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Items> = Items.Creator()
    }
}
