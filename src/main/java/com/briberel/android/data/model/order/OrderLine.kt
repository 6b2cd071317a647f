/*
 * Carries one order line as Gson fills it from JSON and lets it travel between Android components
 * as a Parcel. writeToParcel writes the fields in constructor order. Each nullable field gets an
 * int flag first, 0 for null and 1 for present, followed by the field's own data.
 * Creator.createFromParcel reads them back in that same order, so the writer and reader must be
 * changed together. The totals list is written as the flag, then its size, then each OrderTotal in
 * turn.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class OrderLine(
    @field:SerializedName("order_line_id")
    val orderLineId: String?,
    @field:SerializedName("order_line_number")
    val orderLineNumber: String?,
    @field:SerializedName("item")
    val item: Item?,
    @field:SerializedName("totals")
    val totals: List<OrderTotal>?,
    @field:SerializedName("original_quantity")
    val originalQuantity: Quantity?,
    @field:SerializedName("quantity")
    val quantity: Quantity?,
    @field:SerializedName("unit_price")
    val unitPrice: PriceCent?,
    @field:SerializedName("mrp")
    val mrp: PriceCent?,
    @field:SerializedName("status")
    val status: OrderStatus?,
    @field:SerializedName("total_price")
    val totalPrice: PriceCent?,
    @field:SerializedName("total_mrp")
    val totalMRP: PriceCent?,
    @field:SerializedName("amount")
    val amount: Amount?,
    @field:SerializedName("is_free_product_promotion")
    val isFreeProductPromotion: Boolean? = false
) : Parcelable {
    //region Parcelable

    override fun describeContents(): Int {
        // Zero marks that the parcel holds no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderLineId)
        parcel.writeString(orderLineNumber)
        // A nested value is written by its own writeToParcel straight into this parcel, so its
        // layout must match what Item.CREATOR reads at the same position.
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        }
        if (totals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size lets the reader know how many OrderTotal records follow. The elements have
            // no null flag of their own. An empty list writes 1, 0 and reads back as an empty
            // list, not null.
            parcel.writeInt(totals.size)
            totals.let {
                it.forEach { orderTotal ->
                    orderTotal.writeToParcel(parcel, flags)
                }
            }
        }
        if (originalQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originalQuantity.writeToParcel(parcel, flags)
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quantity.writeToParcel(parcel, flags)
        }
        if (unitPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            unitPrice.writeToParcel(parcel, flags)
        }
        if (mrp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mrp.writeToParcel(parcel, flags)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        if (totalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalPrice.writeToParcel(parcel, flags)
        }
        if (totalMRP == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalMRP.writeToParcel(parcel, flags)
        }
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        // A Boolean takes two ints, the presence flag and then 1 or 0. For example, true writes 1,
        // 1, false writes 1, 0, and null writes only 0.
        if (isFreeProductPromotion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isFreeProductPromotion.let { parcel.writeInt(if (it) 1 else 0) }
        }
    }

    //endregion

    class Creator : Parcelable.Creator<OrderLine> {
        /**
         * Kotlin evaluates the arguments left to right, so each read consumes the parcel in the
         * order writeToParcel wrote it. Moving one argument would shift every later read.
         */
        override fun createFromParcel(parcel: Parcel): OrderLine {
            return OrderLine(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel),
                parcel.run {
                    // A 0 flag means the writer skipped the list entirely, so no size follows.
                    if (readInt() == 0) {
                        null
                    } else {
                        val dataList = mutableListOf<OrderTotal>()
                        val listSize = readInt()
                        // The index always equals the list's current size, so add(index, …)
                        // appends in the order written.
                        repeat(listSize) { index ->
                            dataList.add(index, OrderTotal.CREATOR.createFromParcel(parcel))
                        }
                        dataList
                    }
                },
                if (parcel.readInt() == 0) null else Quantity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Quantity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OrderStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Parcel uses this to build typed arrays of OrderLine. The slots start as null.
         */
        override fun newArray(size: Int): Array<OrderLine?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderLine> = Creator()
    }
}
