/*
 * Holds one recommended product, filled from JSON through the Gson field names and passed between
 * Android components as a Parcelable. writeToParcel writes the ten fields in declaration order,
 * and CREATOR.createFromParcel reads them back in that same order, so the two methods must change
 * together. Nullable strings go straight through writeString and readString. The nullable Int and
 * the pack list are each preceded by an int flag: 0 for null, 1 for present. Each pack in the list
 * is written and read by PackRecommended's own writeToParcel and CREATOR.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ItemRecommended(
    @SerializedName("ksin")
    val ksin: String?,

    @SerializedName("brand_id")
    val brandId: String?,

    @SerializedName("brand_name")
    val brandName: String?,

    @SerializedName("packs_count")
    val packsCount: Int?,

    @SerializedName("department_category_id")
    val departmentCategoryId: String?,

    @SerializedName("product_title")
    val productTitle: String?,

    @SerializedName("pack_list")
    val packList: List<PackRecommended?>?,

    @SerializedName("freshness_badge")
    val freshnessBadge: String?,

    @SerializedName("primary_navigation_category_l0")
    var primaryNavigationCategoryL0: String?,

    @SerializedName("primary_navigation_category_l1")
    var primaryNavigationCategoryL1: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemRecommended> {
            // Fields are read by position only, so any mismatch with the order in writeToParcel
            // shifts every later read onto the wrong values.
            override fun createFromParcel(parcel: Parcel): ItemRecommended {
                return ItemRecommended(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    // presence flag, then size, then a presence flag before each element
                    if (parcel.readInt() == 0) null else {
                    // A size of 0 gives an empty list, which is distinct from the null case, where
                    // no size was written at all.
                    val listSize = parcel.readInt()
                    MutableList(listSize) {
                        if (parcel.readInt() == 0) null else PackRecommended.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ItemRecommended?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ksin)
        parcel.writeString(brandId)
        parcel.writeString(brandName)
        // For packsCount = 5 the parcel gets 1 then 5. For null it gets only 0, and the reader
        // uses that to skip the second readInt.
        if (packsCount == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(packsCount) }
        parcel.writeString(departmentCategoryId)
        parcel.writeString(productTitle)
        if (packList == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            parcel.writeInt(packList.size)
            packList.forEach { item ->
                if (item == null) parcel.writeInt(0) else { parcel.writeInt(1); item.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeString(freshnessBadge)
        parcel.writeString(primaryNavigationCategoryL0)
        parcel.writeString(primaryNavigationCategoryL1)
    }
}
