/*
 * Holds one order's summary, read by Gson from snake_case JSON keys and passed between Android
 * components as a Parcelable. writeToParcel writes the nine fields in constructor order, and
 * Creator.createFromParcel reads them back in exactly that order. Nested DeliveryEtaDetails,
 * OrderFormattedDate and PriceCent values are handled by their own writeToParcel and CREATOR. A
 * Parcel stores no field names, so any change to one side must be made to the other in the same
 * position.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class OrderV3(
    @field:SerializedName("delivery_eta_details")
    val deliveryEtaDetail: DeliveryEtaDetails?,
    @field:SerializedName("order_date")
    val orderDate: String?,
    @field:SerializedName("order_formatted_date")
    val orderFormattedDate: OrderFormattedDate?,
    @field:SerializedName("order_number")
    val orderNumber: String?,
    @field:SerializedName("show_order_tracking")
    val showOrderTracking: Boolean?,
    @field:SerializedName("total_items")
    val totalItems: Int?,
    @field:SerializedName("total_order_savings")
    val totalOrderSavings: PriceCent?,
    @field:SerializedName("total_units")
    val totalUnits: Int?,
    @field:SerializedName("total_order_value")
    val totalOrderValue: PriceCent?
) : Parcelable {

    override fun describeContents(): Int = 0

    // Each nullable value is preceded by a flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        if (deliveryEtaDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deliveryEtaDetail.writeToParcel(out, flags)
        }
        // Strings need no presence flag, because writeString records null itself and readString
        // returns it.
        out.writeString(orderDate)
        if (orderFormattedDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            orderFormattedDate.writeToParcel(out, flags)
        }
        out.writeString(orderNumber)
        if (showOrderTracking == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present Boolean takes two ints: for example, false writes 1 then 0, and the reader
            // turns any nonzero second int into true.
            out.writeInt(if (showOrderTracking) 1 else 0)
        }
        if (totalItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalItems)
        }
        if (totalOrderSavings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalOrderSavings.writeToParcel(out, flags)
        }
        if (totalUnits == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalUnits)
        }
        if (totalOrderValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalOrderValue.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<OrderV3> {
        /**
         * Inside run, readInt and readString act on the parcel, and the constructor arguments are
         * evaluated left to right, which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): OrderV3 = parcel.run {
            OrderV3(
                if (readInt() == 0) null else DeliveryEtaDetails.CREATOR.createFromParcel(this),
                readString(),
                if (readInt() == 0) null else OrderFormattedDate.CREATOR.createFromParcel(this),
                readString(),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else PriceCent.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else readInt(),
                if (readInt() != 0) PriceCent.CREATOR.createFromParcel(this) else null
            )
        }

        override fun newArray(size: Int): Array<OrderV3?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OrderV3> = Creator()
    }
}
