/*
 * Describes one product variant parsed from JSON by Gson, grouping its discounts, media, prices
 * and stock details with display and category strings. As a Parcelable, it can be passed between
 * Android components. writeToParcel flattens the fields into a fixed sequence, nesting each child
 * object's own writeToParcel output. Creator.createFromParcel rebuilds the fields by reading that
 * same sequence through the children's CREATOR objects. equals and hashCode cover all ten
 * constructor fields, including the two mutable category strings.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * variantId is filled from the JSON key product_pack_id. The two category fields are var, so
 * changing them after the object is stored in a hash-based collection changes its hashCode.
 */
@Keep
data class Variant(
    @SerializedName("discounts")
    val discounts: Discounts?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("media")
    val media: List<ProductMediaX>?,
    @SerializedName("prices")
    val prices: List<Price>?,
    @SerializedName("product_url")
    val productUrl: String?,
    @SerializedName("stock_details")
    val stockDetails: StockDetails?,
    @SerializedName("product_pack_id")
    val variantId: String?,
    @SerializedName("sale_uom")
    val saleUom: String?,
    @SerializedName("primary_navigation_category_l0")
    var primaryNavigationCategoryL0: String?,
    @SerializedName("primary_navigation_category_l1")
    var primaryNavigationCategoryL1: String?
) : Parcelable {

    override fun toString(): String {
        return "Variant(discounts=$discounts, displayName=$displayName," +
                " media=$media, prices=$prices, productUrl=$productUrl," +
                " stockDetails=$stockDetails, variantId=$variantId, " +
                "saleUom=$saleUom, primaryNavigationCategoryL0=$primaryNavigationCategoryL0, " +
                "primaryNavigationCategoryL1=$primaryNavigationCategoryL1)"
    }

    /**
     * Each nullable child object is preceded by a 0/1 presence flag. Each list writes the flag,
     * then its size, then every element in order, so an empty list (flag 1, size 0) stays distinct
     * from null. Plain strings go through writeString, which accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.discounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.discounts.writeToParcel(dest, flags)
        }

        dest.writeString(this.displayName)
        if (this.media == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.media.size)
            val mediaIterator: Iterator<ProductMediaX> = this.media.iterator()

            // Elements are written in list order, which is the order createFromParcel appends them
            // back.
            while (mediaIterator.hasNext()) {
                val mediaItem: ProductMediaX = mediaIterator.next()
                mediaItem.writeToParcel(dest, flags)
            }
        }
        if (this.prices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.prices.size)
            val priceIterator: Iterator<Price> = this.prices.iterator()
            while (priceIterator.hasNext()) {
                val price: Price = priceIterator.next()
                price.writeToParcel(dest, flags)
            }
        }

        dest.writeString(this.productUrl)
        if (this.stockDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.stockDetails.writeToParcel(dest, flags)
        }

        // These four strings must stay last and in this order to match the final reads in
        // createFromParcel.
        dest.writeString(this.variantId)
        dest.writeString(this.saleUom)
        dest.writeString(this.primaryNavigationCategoryL0)
        dest.writeString(this.primaryNavigationCategoryL1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares fields one at a time and returns false at the first mismatch. Lists compare element
     * by element, so ProductMediaX and Price equality decides whether media and prices match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is Variant) {
            return false
        } else {
            val variant: Variant = other
            return if (this.discounts != variant.discounts) {
                false
            } else if (this.displayName != variant.displayName) {
                false
            } else if (this.media != variant.media) {
                false
            } else if (this.prices != variant.prices) {
                false
            } else if (this.productUrl != variant.productUrl) {
                false
            } else if (this.stockDetails != variant.stockDetails) {
                false
            } else if (this.variantId != variant.variantId) {
                false
            } else if (this.saleUom != variant.saleUom) {
                false
            } else if (this.primaryNavigationCategoryL0 != variant.primaryNavigationCategoryL0) {
                false
            } else {
                this.primaryNavigationCategoryL1 == variant.primaryNavigationCategoryL1
            }
        }
    }

    /**
     * Each field's hash, or 0 for null, is added to the running total, which is then multiplied by
     * 31. primaryNavigationCategoryL1 is added last without a final multiply, and Int overflow
     * simply wraps.
     */
    override fun hashCode(): Int {
        var result: Int = (if (this.discounts == null) 0 else this.discounts.hashCode()) * 31
        var fieldHash = if (this.displayName == null) 0 else this.displayName.hashCode()
        result = (result + fieldHash) * 31
        fieldHash = if (this.media == null) 0 else this.media.hashCode()
        result = (result + fieldHash) * 31
        fieldHash = if (this.prices == null) 0 else this.prices.hashCode()
        result = (result + fieldHash) * 31
        fieldHash = if (this.productUrl == null) 0 else this.productUrl.hashCode()
        result = (result + fieldHash) * 31
        fieldHash = if (this.stockDetails == null) 0 else this.stockDetails.hashCode()
        result = (result + fieldHash) * 31
        fieldHash = if (this.variantId == null) 0 else this.variantId.hashCode()
        result = (result + fieldHash) * 31
        fieldHash = if (this.saleUom == null) 0 else this.saleUom.hashCode()
        result = (result + fieldHash) * 31 + if (this.primaryNavigationCategoryL0 == null) 0 else this.primaryNavigationCategoryL0.hashCode()
        result *= 31
        fieldHash = result + if (this.primaryNavigationCategoryL1 == null) 0 else this.primaryNavigationCategoryL1.hashCode()
        return fieldHash
    }

    class Creator : Parcelable.Creator<Variant> {
        /**
         * Reads values in exactly the order writeToParcel wrote them; reading a flag or size out
         * of step would shift every later field. Each child is rebuilt by its CREATOR, which must
         * consume exactly what that child's writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel): Variant {
            val discounts = if(parcel.readInt() == 0) null else Discounts.CREATOR.createFromParcel(parcel)
            val displayName = parcel.readString()
            // A flag of 0 means the list was null. Otherwise the size is read and that many
            // elements are decoded, so a size of 0 yields an empty list.
            val media = if (parcel.readInt() == 0) null else run {
                val size = parcel.readInt()
                ArrayList<ProductMediaX>(size).apply {
                    repeat(size) {
                        add(ProductMediaX.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val prices = if(parcel.readInt() == 0) null else run {
                val size = parcel.readInt()
                ArrayList<Price>(size).apply {
                    repeat(size) {
                        add(Price.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val productUrl = parcel.readString()
            val stockDetails = if(parcel.readInt() == 0) null else StockDetails.CREATOR.createFromParcel(parcel)
            val variantId = parcel.readString()
            val saleUom = parcel.readString()
            val primaryNavigationCategoryL0 = parcel.readString()
            val primaryNavigationCategoryL1 = parcel.readString()
            return Variant(discounts, displayName, media, prices, productUrl, stockDetails, variantId, saleUom, primaryNavigationCategoryL0, primaryNavigationCategoryL1)
        }

        override fun newArray(size: Int): Array<Variant?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Variant> = Creator()
    }
}
