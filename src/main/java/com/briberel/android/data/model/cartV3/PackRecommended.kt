/*
 * Describes one purchasable pack of a recommended product, with its media, amount, prices and
 * discounts, parsed from JSON and passed between components as a Parcelable. The parcel holds the
 * eight fields in declaration order. The three strings use writeString, and each nested Parcelable
 * is written as an int flag followed, when the flag is 1, by that object's own writeToParcel
 * output. createFromParcel mirrors this layout and hands each present object to the matching
 * CREATOR.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.briberel.android.data.model.common.Discounts
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

data class PackRecommended(
    @SerializedName("product_pack_id")
    val productPackId: String?,

    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("media")
    val media: MediaRecommended?,

    @SerializedName("amount")
    val amount: CartV3Amount?,

    @SerializedName("unit_price")
    val unitPrice: PriceCent?,

    @SerializedName("mrp")
    val mrp: PriceCent?,

    @SerializedName("discounts")
    val discounts: Discounts?,

    @SerializedName("product_url")
    val productUrl: String?,

    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PackRecommended> {
            override fun createFromParcel(parcel: Parcel): PackRecommended {
                // Constructor arguments are matched by position, so the two PriceCent reads fill
                // unitPrice and then mrp, matching the order of the writes.
                return PackRecommended(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MediaRecommended.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CartV3Amount.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Discounts.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<PackRecommended?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productPackId)
        parcel.writeString(displayName)
        // For example, a null media writes only 0, so the reader's next readInt is the flag for
        // amount.
        if (media == null) parcel.writeInt(0) else { parcel.writeInt(1); media.writeToParcel(parcel, flags) }
        if (amount == null) parcel.writeInt(0) else { parcel.writeInt(1); amount.writeToParcel(parcel, flags) }
        if (unitPrice == null) parcel.writeInt(0) else { parcel.writeInt(1); unitPrice.writeToParcel(parcel, flags) }
        if (mrp == null) parcel.writeInt(0) else { parcel.writeInt(1); mrp.writeToParcel(parcel, flags) }
        if (discounts == null) parcel.writeInt(0) else { parcel.writeInt(1); discounts.writeToParcel(parcel, flags) }
        parcel.writeString(productUrl)
    }
}
