/*
 * Pack is a Gson-mapped product pack model that can also travel through an Android Parcel.
 * writeToParcel writes the fields in declaration order. Each nullable nested object, list, list
 * element and Boolean is preceded by an int marker, 0 for null and 1 for present; strings go
 * through writeString, which carries null itself. Creator.createFromParcel reads the same sequence
 * back and passes the values positionally to the constructor. Any change to field order, type or
 * nullability must therefore be made identically in both methods, or every later read shifts.
 */
package com.briberel.android.data.model.pdp

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.Discounts
import com.briberel.android.data.model.common.Price
import com.briberel.android.data.model.common.ProductMediaX
import com.briberel.android.data.model.common.StockDetails
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Keep stops shrinking from removing or renaming this class; SerializedName gives the JSON key for each
 * property.
 */
@Keep
data class Pack(
    @SerializedName("discounts")
    val discounts: Discounts?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("media")
    val media: List<ProductMediaX?>?,
    @SerializedName("prices")
    val prices: List<Price?>?,
    @SerializedName("product_pack_id")
    val productPackId: String?,
    @SerializedName("product_url")
    val productUrl: String?,
    @SerializedName("sale_uom")
    val saleUom: String?,
    @SerializedName("stock_details")
    val stockDetails: StockDetails?,
    @SerializedName("is_selected")
    val isSelected: Boolean?,
    @SerializedName("is_page_reload_required")
    val isPageReloadRequired: Boolean?,
    @SerializedName("ksin")
    val ksin: String?,
    @SerializedName("consumption_mark")
    val consumptionMark: ConsumptionMark?,
    @SerializedName("primary_navigation_category_l0")
    var primaryNavigationCategoryL0: String?,
    @SerializedName("primary_navigation_category_l1")
    var primaryNavigationCategoryL1: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present object is written as marker 1 followed by its own writeToParcel output, which
        // Discounts.CREATOR must consume exactly.
        if (discounts == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            discounts.writeToParcel(parcel, flags)
        }
        parcel.writeString(displayName)
        // A list is a presence marker, then its size, then a marker plus data for each element.
        // For example, [m, null] writes 1, 2, 1, then m's data, then 0. An empty list writes 1, 0,
        // and a null list writes only 0, so the two stay distinct.
        if (media == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(media.size)
            media.forEach { if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } }
        }
        if (prices == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(prices.size)
            prices.forEach { if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } }
        }
        parcel.writeString(productPackId)
        parcel.writeString(productUrl)
        parcel.writeString(saleUom)
        if (stockDetails == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            stockDetails.writeToParcel(parcel, flags)
        }
        // A Boolean? takes two ints so that null, true and false all survive: 0 alone for null, or
        // 1 followed by 1 for true or 0 for false.
        if (isSelected == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        if (isPageReloadRequired == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPageReloadRequired) 1 else 0)
        }
        parcel.writeString(ksin)
        // ConsumptionMark is read back through parcelableCreator rather than a direct CREATOR
        // reference, but it still expects the same marker-then-data layout.
        if (consumptionMark == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            consumptionMark.writeToParcel(parcel, flags)
        }
        // The two mutable category fields are written last, so their current values at write time
        // are what get restored.
        parcel.writeString(primaryNavigationCategoryL0)
        parcel.writeString(primaryNavigationCategoryL1)
    }

    /**
     * Returning 0 declares that no special objects such as file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for it
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Pack> = Creator()
    }

    class Creator : Parcelable.Creator<Pack> {
        override fun createFromParcel(parcel: Parcel): Pack {
            // Kotlin evaluates these arguments left to right, so each read consumes the parcel in
            // exactly the order writeToParcel produced it.
            return Pack(
                parcel.readInt().let { if (it == 0) null else Discounts.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else {
                        // The size is read only after a nonzero marker, and the list is presized
                        // to it.
                        val size = parcel.readInt()
                        val ret = ArrayList<ProductMediaX?>(size)
                        // Each element reads its own marker first, so null entries keep their
                        // positions.
                        repeat(size) { ret.add(parcel.readInt().let { if (it == 0) null else ProductMediaX.CREATOR.createFromParcel(parcel) }) }
                        ret
                    }
                },
                parcel.readInt().let {
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        val ret = ArrayList<Price?>(size)
                        repeat(size) { ret.add(parcel.readInt().let { if (it == 0) null else Price.CREATOR.createFromParcel(parcel) }) }
                        ret
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else StockDetails.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else (parcel.readInt() != 0) },
                parcel.readInt().let { if (it == 0) null else (parcel.readInt() != 0) },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcelableCreator<ConsumptionMark>().createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * The framework calls this to allocate typed arrays of Pack; slots start null.
         */
        override fun newArray(size: Int): Array<Pack?> {
            return arrayOfNulls(size)
        }
    }
}
