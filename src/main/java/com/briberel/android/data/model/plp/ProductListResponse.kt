/*
 * Holds a product-list response mapped by Gson from its JSON keys, and makes it Parcelable so it
 * can be passed between Android components. writeToParcel emits the fields in declaration order.
 * Creator.createFromParcel reads them back in that same order, relying on the constructor's
 * left-to-right argument evaluation, so the two must always change together. The companion CREATOR
 * is the entry point the Android runtime looks up.
 */
package com.briberel.android.data.model.plp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.briberel.android.data.model.common.MetadataList
import com.briberel.android.data.model.common.Products
import com.briberel.android.data.model.common.SubCategory

import com.google.gson.annotations.SerializedName

@Keep
data class ProductListResponse(

    @SerializedName("facets")
    val facets: List<String>?,
    @SerializedName("metadata")
    val metadata: MetadataList?,
    @SerializedName("products")
    val products: List<Products>?,
    @SerializedName("sort_options")
    val sortOptions: List<String>?,
    @SerializedName("sub_categories")
    val subCategories: List<SubCategory>?,
    @SerializedName("total_count")
    val totalCount: Int?
) : Parcelable {

    // Nullable values are written as a presence flag; lists are followed by their size.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeStringList records a null list by itself, so facets needs no presence flag, and
        // createStringArrayList restores the null.
        out.writeStringList(facets)
        if (metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metadata.writeToParcel(out, flags)
        }
        if (products == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: two products write 1, then 2, then each product's own fields; a null list
            // writes only 0.
            out.writeInt(products.size)
            for (elem in products) {
                elem.writeToParcel(out, flags)
            }
        }
        out.writeStringList(sortOptions)
        if (subCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subCategories.size)
            for (elem in subCategories) {
                elem.writeToParcel(out, flags)
            }
        }
        if (totalCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalCount)
        }
    }

    /**
     * Zero, because nothing in this object carries file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductListResponse> {
        /**
         * Each readInt() == 0 check consumes the presence flag before the size or value it guards,
         * mirroring the writer step by step.
         */
        override fun createFromParcel(parcel: Parcel): ProductListResponse {
            return ProductListResponse(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else MetadataList.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { Products.CREATOR.createFromParcel(parcel) },
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { SubCategory.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProductListResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductListResponse> = Creator()
    }
}
