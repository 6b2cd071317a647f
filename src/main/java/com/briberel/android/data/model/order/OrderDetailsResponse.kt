/*
 * Holds an order's details as Gson maps them from JSON, and lets the whole object travel between
 * Android components as a Parcelable. writeToParcel writes every field in constructor order, and
 * Creator.createFromParcel reads them back in that same order. Nested types write and read
 * themselves through their own writeToParcel and CREATOR. The two sequences share no tags or keys,
 * so a field added, removed or moved on one side must be changed identically on the other, or
 * every later read will be misaligned.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.cartV2.CartTotal
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Keeps the class and its members through code shrinking, so Gson's reflective mapping and the
 * Parcelable CREATOR lookup can still find them.
 */
@Keep
data class OrderDetailsResponse(
    @SerializedName("order_number")
    val orderNumber: String?,
    @SerializedName("total_items")
    val totalItems: Int?,
    @SerializedName("total_units")
    val totalUnits: Int?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("status")
    val status: OrderStatus?,
    @SerializedName("delivery_info")
    val deliveryInfo: DeliveryInfo?,
    @SerializedName("status_history")
    val statusHistories: List< StatusHistory>?,
    @SerializedName("shipping_address")
    val shippingAddress: ShippingAddress?,
    @SerializedName("outlet_address")
    val outletAddress: OutletAddress?,
    @SerializedName("order_lines")
    val orderLines: List<OrderLine>?,
    @SerializedName("fulfilled_order_lines")
    val fulfilledOrderLines: List<OrderLine>?,
    @SerializedName("modified_order_lines")
    val modifiedOrderLines: List<OrderLine>?,
    @SerializedName("totals")
    val totals: List<OrderTotal>?,
    @SerializedName("invoice")
    val invoice: List<Invoice>?,
    @SerializedName("payment_mode")
    val paymentMode: PaymentMode?,
    @SerializedName("order_totals")
    val orderTotals: CartTotal?,
    @SerializedName("loyalty")
    val loyalty: ReturnedLoyalty,
    @SerializedName("tracking_link")
    val trackingLink: String?,
    @SerializedName("is_cancellable")
    val isCancellable: Boolean,
    @SerializedName("cancellation_reasons")
    var cancellationReasons: List<CancellationReasons> = mutableListOf(),
    @SerializedName("customer_support_detail")
    var customerSupportDetail: CustomerSupportDetail?,
    @SerializedName("refund_total")
    var refund_amount: CustomerSupportDetail?,
    @SerializedName("show_tracking")
    var showTracking: Boolean?
) : Parcelable{
    companion object {
        /**
         * Exposes CREATOR as a static Java field, the name and form that Android's Parcelable
         * machinery looks up when it recreates this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<OrderDetailsResponse> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the argument order here is the
         * read order. It has to match the write order in writeToParcel one for one.
         */
        override fun createFromParcel(parcel: Parcel): OrderDetailsResponse {
            return OrderDetailsResponse(
                    parcel.readString(),
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        parcel.readInt()
                    },
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        parcel.readInt()
                    },
                    parcel.readString(),
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        OrderStatus.CREATOR.createFromParcel(parcel)
                    },
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        DeliveryInfo.CREATOR.createFromParcel(parcel)
                    },
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        // Reads a list as flag, count, then that many elements. An empty list
                        // comes back as flag 1 and count 0, so it stays an empty list rather than
                        // becoming null.
                        ArrayList<StatusHistory>().apply {
                            repeat(parcel.readInt()) {
                                add(StatusHistory.CREATOR.createFromParcel(parcel))
                            }}
                    },
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        // Gets ShippingAddress's creator by its reified type instead of naming
                        // CREATOR directly. The bytes it consumes must still be exactly what
                        // ShippingAddress.writeToParcel produced.
                        parcelableCreator<ShippingAddress>().createFromParcel(parcel)
                    },
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        OutletAddress.CREATOR.createFromParcel(parcel)
                    },
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        ArrayList<OrderLine>().apply {
                            repeat(parcel.readInt()) {
                                add(OrderLine.CREATOR.createFromParcel(parcel))
                            }}
                    },
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        ArrayList<OrderLine>().apply {
                            repeat(parcel.readInt()) {
                                add(OrderLine.CREATOR.createFromParcel(parcel))
                            }}
                    },
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        ArrayList<OrderLine>().apply {
                            repeat(parcel.readInt()) {
                                add(OrderLine.CREATOR.createFromParcel(parcel))
                            }}
                    },
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        ArrayList<OrderTotal>().apply {
                            repeat(parcel.readInt()) {
                                add(OrderTotal.CREATOR.createFromParcel(parcel))
                            }}
                    },
                    if(parcel.readInt() == 0){
                        null
                    }else{
                        ArrayList<Invoice>().apply {
                            repeat(parcel.readInt()) {
                                add(Invoice.CREATOR.createFromParcel(parcel))
                            }}
                    },
                if(parcel.readInt() == 0){
                    null
                }else{
                    PaymentMode.CREATOR.createFromParcel(parcel)
                },
                if(parcel.readInt() == 0){
                    null
                }else{
                    CartTotal.CREATOR.createFromParcel(parcel)
                },
                    ReturnedLoyalty.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt() != 0,
                ArrayList<CancellationReasons>().apply {
                    repeat(parcel.readInt()) {
                        add(CancellationReasons.CREATOR.createFromParcel(parcel))
                    }
                },
                if(parcel.readInt() == 0){
                    null
                }else{
                    CustomerSupportDetail.CREATOR.createFromParcel(parcel)
                },
                if(parcel.readInt() == 0){
                    null
                }else{
                    CustomerSupportDetail.CREATOR.createFromParcel(parcel)
                },
                if(parcel.readInt() == 0){
                    null
                }else{
                    parcel.readInt() != 0
                }

            )
        }

        /**
         * Parcelable contract for array creation; the slots stay null until they are filled.
         */
        override fun newArray(size: Int): Array<OrderDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(pdest: Parcel, pflags: Int) {
        // Parcel.writeString stores null itself, so string fields need no separate flag, and
        // readString returns the null on the other side.
        pdest.writeString(orderNumber)
        if(totalItems == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            // totalItems is a val, so it is smart-cast to Int after the null check.
            pdest.writeInt(totalItems)
        }
        if(totalUnits == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            pdest.writeInt(totalUnits)
        }
        pdest.writeString(createdAt)
        if(status == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            // The nested object is written inline after the flag, not via writeParcelable, so no
            // class name goes into the parcel. That matches the direct CREATOR call in
            // createFromParcel.
            status.writeToParcel(pdest,pflags)
        }
        if(deliveryInfo == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            deliveryInfo.writeToParcel(pdest,pflags)
        }
        if(statusHistories == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            // The size comes before the elements so the reader knows how many times to call the
            // element creator.
            pdest.writeInt(statusHistories.size)
            statusHistories.forEach {
                it.writeToParcel(pdest, pflags)
            }
        }
        if(shippingAddress == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            shippingAddress.writeToParcel(pdest,pflags)
        }

        if(outletAddress == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            outletAddress.writeToParcel(pdest,pflags)
        }
        if(orderLines == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            pdest.writeInt(orderLines.size)
            orderLines.forEach {
                it.writeToParcel(pdest, pflags)
            }
        }

        // The three order-line lists use the same element type but are written as separate blocks.
        // Their relative order decides which list each block is read into.
        if(fulfilledOrderLines == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            pdest.writeInt(fulfilledOrderLines.size)
            fulfilledOrderLines.forEach {
                it.writeToParcel(pdest, pflags)
            }
        }

        if(modifiedOrderLines == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            pdest.writeInt(modifiedOrderLines.size)
            modifiedOrderLines.forEach {
                it.writeToParcel(pdest, pflags)
            }
        }

        if(totals == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            pdest.writeInt(totals.size)
            totals.forEach {
                it.writeToParcel(pdest, pflags)
            }
        }
        if(invoice == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            pdest.writeInt(invoice.size)
            invoice.forEach {
                it.writeToParcel(pdest, pflags)
            }
        }
        if(paymentMode == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            paymentMode.writeToParcel(pdest,pflags)
        }
        if(orderTotals == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            orderTotals.writeToParcel(pdest,pflags)
        }
        // Written with no flag, matching the unconditional ReturnedLoyalty read.
        loyalty.writeToParcel(pdest,pflags)
        pdest.writeString(trackingLink)
        // Booleans are stored as ints because the reader compares them against 0.
        pdest.writeInt(if(isCancellable) 1 else 0)
        // Held as nullable because reflective deserialization can leave the field null.
        val reasons: List<CancellationReasons>? = cancellationReasons
        // A null list writes count 0 and no elements, so the reader's repeat loop runs zero times.
        pdest.writeInt(reasons?.size ?: 0)
        reasons?.forEach {
            it.writeToParcel(pdest, pflags)
        }
        if (customerSupportDetail == null) {
            pdest.writeInt(0)
        } else {
            pdest.writeInt(1)
            // customerSupportDetail is a var and cannot be smart-cast, hence the safe call even
            // after the null check.
            customerSupportDetail?.writeToParcel(pdest, pflags)
        }
        if (refund_amount == null) {
            pdest.writeInt(0)
        } else {
            pdest.writeInt(1)
            refund_amount?.writeToParcel(pdest, pflags)
        }
        // Copies the var into a local so the compiler can smart-cast it to Boolean inside the
        // branches.
        val showTracking = this.showTracking
        if(showTracking == null){
            pdest.writeInt(0)
        }else{
            pdest.writeInt(1)
            pdest.writeInt(if(showTracking) 1 else 0)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }
}
