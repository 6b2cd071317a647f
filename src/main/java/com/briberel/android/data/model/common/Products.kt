/*
 * Carries one product record whose fields Gson maps from the JSON keys, and lets it pass between
 * Android components as a Parcelable. The secondary constructor rebuilds an instance by reading
 * the parcel in exactly the order writeToParcel writes it, so the two must change together. Nested
 * variants and the consumption mark are written into the same parcel by their own parcel code.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.pdp.ConsumptionMark
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class Products(
    @SerializedName("brand_id") val brandId: String?,
    @SerializedName("_score") val score: Int?,
    @SerializedName("brand_name") val brandName: String?,
    @SerializedName("ksin") val productId: String?,
    @SerializedName("product_title") val productTitle: String?,
    @SerializedName("freshness_badge") val freshnessBadge: String?,
    @SerializedName("pack_list") val variants: List<Variant>?,
    @SerializedName("packs_count") val variantsCount: Int?,
    @SerializedName("consumption_mark") var consumptionMark: ConsumptionMark?,
    @SerializedName("primary_navigation_category_l0") var primaryNavigationCategoryL0: String?,
    @SerializedName("primary_navigation_category_l1") var primaryNavigationCategoryL1: String?
) : Parcelable {
    /**
     * A presence int comes before each nullable number or object; when it is 0, nothing else is
     * read for that field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // An empty list arrives as flag 1 and size 0 and comes back as an empty list, not
            // null; each Variant is read in the order it was written.
            val size = parcel.readInt()
            val list = ArrayList<Variant>(size)
            repeat(size) { list.add(Variant.CREATOR.createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<ConsumptionMark>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 0 for null, 1 when a value follows
        parcel.writeString(brandId)
        // For score = 7 this writes 1 then 7; for null it writes only 0, which the constructor
        // reads back as null.
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(score)
        }
        parcel.writeString(brandName)
        parcel.writeString(productId)
        parcel.writeString(productTitle)
        parcel.writeString(freshnessBadge)
        if (variants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many Variant records to take;
            // variantsCount is written on its own and is not checked against this size.
            parcel.writeInt(variants.size)
            for (variant in variants) {
                variant.writeToParcel(parcel, flags)
            }
        }
        if (variantsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(variantsCount)
        }
        // The local copy lets the null check smart-cast, which a mutable var property does not
        // allow.
        val consumptionMark = consumptionMark
        if (consumptionMark == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            consumptionMark.writeToParcel(parcel, flags)
        }
        parcel.writeString(primaryNavigationCategoryL0)
        parcel.writeString(primaryNavigationCategoryL1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Products> {
        override fun createFromParcel(parcel: Parcel): Products {
            return Products(parcel)
        }

        override fun newArray(size: Int): Array<Products?> {
            return arrayOfNulls(size)
        }
    }
}
