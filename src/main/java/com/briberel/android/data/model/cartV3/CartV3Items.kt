/*
 * Describes one cart item's product identifiers, display names and navigation categories, mapped
 * from JSON by Gson and passed between Android components as a Parcelable. All seven fields are
 * nullable strings. writeToParcel writes them and createFromParcel reads them back in the same
 * order. No presence flags are needed, since readString restores null.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3Items(
    @field:SerializedName("primary_image_url")
    val primaryImageUrl: String?,
    @field:SerializedName("ksin")
    val ksin: String?,
    @field:SerializedName("product_pack_id")
    val productPackId: String?,
    @field:SerializedName("display_name")
    val displayName: String?,
    @field:SerializedName("pack_name")
    val packName: String?,
    @field:SerializedName("primary_navigation_category_l0")
    var primaryNavigationCategoryL0: String?,
    @field:SerializedName("primary_navigation_category_l1")
    var primaryNavigationCategoryL1: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3Items> = object : Parcelable.Creator<CartV3Items> {
            override fun createFromParcel(parcel: Parcel): CartV3Items {
                return CartV3Items(
                    primaryImageUrl = parcel.readString(),
                    ksin = parcel.readString(),
                    productPackId = parcel.readString(),
                    displayName = parcel.readString(),
                    packName = parcel.readString(),
                    primaryNavigationCategoryL0 = parcel.readString(),
                    primaryNavigationCategoryL1 = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CartV3Items?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * A new field needs a write here and a read at the matching position in createFromParcel.
     * Otherwise every later string lands in the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryImageUrl)
        parcel.writeString(ksin)
        parcel.writeString(productPackId)
        parcel.writeString(displayName)
        parcel.writeString(packName)
        // Both category fields are var and may be reassigned after construction, so a parcelled
        // copy gets whatever values they hold at write time.
        parcel.writeString(primaryNavigationCategoryL0)
        parcel.writeString(primaryNavigationCategoryL1)
    }
}
