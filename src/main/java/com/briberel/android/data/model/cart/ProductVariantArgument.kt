/*
 * Pairs an optional Products value with a list of cart-count items so both can be handed around as
 * one Parcelable. The Parcel constructor mirrors writeToParcel. It reads a presence flag and the
 * Products data, then a count and that many items. Each nested object reads and writes its own
 * bytes in place, so the order must stay the same in both directions.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.Products
import com.google.gson.annotations.SerializedName

@Keep
data class ProductVariantArgument(
    @SerializedName("products")
    val products: Products?,
    @SerializedName("items")
    val items: ArrayList<ItemsForCartCount>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) {
            null
        } else {
            Products.CREATOR.createFromParcel(parcel)
        },
        arrayListOf<ItemsForCartCount>().apply {
            // The count written by writeToParcel tells how many items to rebuild. An empty list
            // writes 0 and reads back as an empty ArrayList.
            repeat(parcel.readInt()) {
                add(ItemsForCartCount.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            products.writeToParcel(parcel, flags)
        }

        // The size has to come before the elements so the reader knows how many to consume. items
        // is non-null, so it needs no presence flag.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductVariantArgument> {
        override fun createFromParcel(parcel: Parcel): ProductVariantArgument {
            return ProductVariantArgument(parcel)
        }

        override fun newArray(size: Int): Array<ProductVariantArgument?> {
            return arrayOfNulls(size)
        }
    }
}
