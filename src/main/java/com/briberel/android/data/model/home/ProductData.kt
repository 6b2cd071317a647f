/*
 * Holds one product entry that Gson fills from the JSON keys named in the annotations, and passes
 * it between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in exactly that order, so any field added or moved
 * must change in both places. The nullable count and the list carry an extra presence flag ahead
 * of their values. Each non-null Pack is written and read through Pack's own writeToParcel and
 * CREATOR.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductData(

    @SerializedName("ksin")
    val ksin: String?,

    @SerializedName("brand_id")
    val brandId: String?,

    @SerializedName("brand_name")
    val brandName: String?,

    @SerializedName("packs_count")
    val packsCount: Int?,

    @SerializedName("product_title")
    val productTitle: String?,

    @SerializedName("pack_list")
    val packList: List<Pack?>?,

    @SerializedName("primary_navigation_category_l0")
    var primaryNavigationCategoryL0: String?,

    @SerializedName("primary_navigation_category_l1")
    var primaryNavigationCategoryL1: String?,

    @SerializedName("freshness_badge")
    val freshnessBadge: String?,


    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ksin)
        parcel.writeString(brandId)
        parcel.writeString(brandName)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val packsCount = this.packsCount
        if (packsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packsCount)
        }
        parcel.writeString(productTitle)
        val packList = this.packList
        if (packList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes ahead of the elements so the reader can size its ArrayList and loop
            // exactly that many times; for example, [p, null] writes 1, 2, 1, then p's fields,
            // then 0.
            parcel.writeInt(packList.size)
            for (pack in packList) {
                if (pack == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                pack.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(primaryNavigationCategoryL0)
        parcel.writeString(primaryNavigationCategoryL1)
        parcel.writeString(freshnessBadge)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductData> {
        override fun createFromParcel(parcel: Parcel): ProductData {
            val ksin = parcel.readString()
            val brandId = parcel.readString()
            val brandName = parcel.readString()
            val packsCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val productTitle = parcel.readString()
            val packList: ArrayList<Pack?>?
            if (parcel.readInt() == 0) {
                packList = null
            } else {
                val size = parcel.readInt()
                packList = ArrayList(size)
                var i = 0
                // Reads exactly size entries, each led by its own presence flag.
                while (i != size) {
                    packList.add(if (parcel.readInt() == 0) null else Pack.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val primaryNavigationCategoryL0 = parcel.readString()
            val primaryNavigationCategoryL1 = parcel.readString()
            val freshnessBadge = parcel.readString()
            // The arguments are positional and must follow the constructor's declaration order,
            // not the parcel order.
            return ProductData(
                ksin,
                brandId,
                brandName,
                packsCount,
                productTitle,
                packList,
                primaryNavigationCategoryL0,
                primaryNavigationCategoryL1,
                freshnessBadge
            )
        }

        override fun newArray(size: Int): Array<ProductData?> {
            return arrayOfNulls(size)
        }
    }
}
