/*
 * Moves one order line of the order details into and out of an Android Parcel, while Gson fills
 * its fields from the JSON keys named in the annotations. writeToParcel writes the seven fields in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so the two
 * methods must change together. Each nullable nested object is preceded by an int marker: 0 for
 * null, or 1 followed by that object's own parcel data. The companion CREATOR is the static field
 * through which Android rebuilds instances.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

/**
 * Class containing Order Details OrderLine properties.
 */
@Keep
data class OrderDetailsOrderLine(
    /**
     * Item details [Item].
     */
    @SerializedName("item")
    val item: Item?,

    /**
     * MRP of item [PriceCent].
     */
    @SerializedName("mrp")
    val mrp: PriceCent?,

    /**
     * Order Line Id.
     */
    @SerializedName("order_line_id")
    val orderLineId: String?,

    /**
     * Quantity of order [Quantity].
     */
    @SerializedName("quantity")
    val quantity: Quantity?,

    /**
     * Unit Price of product [PriceCent].
     */
    @SerializedName("unit_price")
    val unitPrice: PriceCent?,

    /**
     * Total Price [PriceCent]
     */
    @SerializedName("total_price")
    val totalPrice: PriceCent?,

    /**
     * Price for computed line item total MRP [PriceCent]
     */
    @SerializedName("total_mrp")
    val totalMRP: PriceCent?
) : Parcelable {

    /**
     * Write data to parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The marker tells the reader whether a payload follows. For example, a null mrp writes
        // only 0, and the reader then returns null without consuming any PriceCent data.
        if (item == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            item.writeToParcel(out, flags)
        }
        if (mrp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mrp.writeToParcel(out, flags)
        }
        // Parcel.writeString accepts null itself, so no marker is written here, and readString at
        // the matching position returns the id or null.
        out.writeString(orderLineId)
        if (quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            quantity.writeToParcel(out, flags)
        }
        if (unitPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            unitPrice.writeToParcel(out, flags)
        }
        if (totalPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalPrice.writeToParcel(out, flags)
        }
        if (totalMRP == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalMRP.writeToParcel(out, flags)
        }
    }

    /**
     * Describes contents.
     */
    override fun describeContents(): Int {
        // Returning 0 flags no special contents, such as file descriptors, in this parcel.
        return 0
    }

    companion object {

        /**
         * CREATOR object of this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsOrderLine> = Creator()
    }

    /**
     * Creator class of this class.
     */
    class Creator : Parcelable.Creator<OrderDetailsOrderLine> {

        /**
         * Creates [OrderDetailsOrderLine] from parcel.
         */
        override fun createFromParcel(parcel: Parcel): OrderDetailsOrderLine {
            // Kotlin evaluates arguments left to right, so each readInt consumes the marker for
            // the field in that constructor position. Reordering either the arguments or the
            // writes misaligns every later field.
            return OrderDetailsOrderLine(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Item's creator reads exactly what item.writeToParcel wrote, which leaves the
                    // parcel positioned at the mrp marker.
                    Item.CREATOR.createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PriceCent.CREATOR.createFromParcel(
                        parcel
                    )
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Quantity.CREATOR.createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // unitPrice, totalPrice and totalMRP are all PriceCent and are told apart only
                    // by position. Swapping two of them would silently exchange their values
                    // rather than fail.
                    PriceCent.CREATOR.createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PriceCent.CREATOR.createFromParcel(
                        parcel
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PriceCent.CREATOR.createFromParcel(
                        parcel
                    )
                }
            )
        }

        /**
         * Creates array of [OrderDetailsOrderLine].
         */
        override fun newArray(size: Int): Array<OrderDetailsOrderLine?> =
            arrayOfNulls(size)

    }
}
