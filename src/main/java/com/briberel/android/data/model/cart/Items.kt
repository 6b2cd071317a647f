/*
 * Describes one product line for display: name, image URL, product id, pack name and variant id,
 * mapped from JSON keys by Gson and carried across Android components as a Parcelable of five
 * strings.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Items(
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("primary_image_url") val primaryImageUrl: String?,
    @SerializedName("ksin") val productId: String?,
    @SerializedName("pack_name") val packName: String?,
    @SerializedName("product_pack_id") val variantId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(displayName)
            writeString(primaryImageUrl)
            writeString(productId)
            writeString(packName)
            writeString(variantId)
        }
    }

    class Creator : Parcelable.Creator<Items> {
        override fun createFromParcel(parcel: Parcel): Items {
            // Five readString calls in argument order mirror the five writes; any added field must
            // go at the same position in both.
            return Items(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Items> = Creator()
    }
}
