/*
 * Holds one order's details as decoded from a JSON response, and lets them pass between Android
 * components as a Parcelable. Gson fills the fields by the names in their annotations.
 * writeToParcel flattens the fields in constructor order, and Creator.createFromParcel reads them
 * back in that same order to rebuild the object. Nothing in the stream names a field, so the two
 * methods must always change together and keep the same order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Keep stops code shrinking from renaming or removing this class, which the reflection-based JSON
 * mapping and the CREATOR lookup both need to find by name.
 */
@Keep
data class OrderDetailsV3Response(
    @SerializedName("cancellation_reasons")
    val cancellationReasons: List<CancellationReason>?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("customer_support_detail")
    val customerSupportDetail: CustomerSupportDetail?,
    @SerializedName("delivery_eta_details")
    val deliveryEtaDetail: DeliveryEtaDetailX?,
    @SerializedName("fulfilled_order_lines")
    val fulfilledOrderLines: List<OrderLine>?,
    @SerializedName("is_cancellable")
    val isCancellable: Boolean?,
    @SerializedName("modified_order_lines")
    val modifiedOrderLines: List<OrderLine>?,
    @SerializedName("net_amount_payable")
    val netAmountPayable: NetAmountPayable?,
    @SerializedName("order_number")
    val orderNumber: String?,
    @SerializedName("payment_mode")
    val paymentMode: PaymentMode?,
    @SerializedName("refund_details")
    val refundDetails: RefundDetails?,
    @SerializedName("refund_modes")
    val refundModes: List<RefundMode>?,
    @SerializedName("shipping_address")
    val shippingAddress: ShippingAddress?,
    @SerializedName("show_tracking")
    val showTracking: Boolean?,
    @SerializedName("status")
    val status: Status?,
    @SerializedName("status_history")
    val statusHistory: List<StatusHistory>?,
    @SerializedName("total_items")
    val totalItems: Int?,
    @SerializedName("total_order_savings")
    val totalOrderSavings: TotalOrderSavings?,
    @SerializedName("total_units")
    val totalUnits: Int?,
    @SerializedName("totals")
    val billingTotals: List<BillingTotal>?,
    @SerializedName("created_at_formatted")
    val createdAtFormatted: CreatedAtFormatted?

) : Parcelable {

    // Each nullable non-string field is written as an int presence flag (0 for null, 1 for
    // present) followed by its payload. For example, a cancellationReasons list of two items
    // becomes 1, 2 and then the two items' own bytes, while a null list becomes a single 0. Nested
    // objects write themselves with their own writeToParcel, so their layouts must match their
    // CREATORs.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Lists are written as a presence flag, the size, then each element without a marker
            cancellationReasons?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            } ?: writeInt(0)
            // Strings get no separate flag because writeString accepts null and readString returns
            // it.
            writeString(this@OrderDetailsV3Response.createdAt)
            customerSupportDetail?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            deliveryEtaDetail?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            fulfilledOrderLines?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            } ?: writeInt(0)
            // A Boolean takes two ints when present. For example, false is written as 1, 0, and
            // true as 1, 1. A null Boolean is written as just 0, which lets the reader tell null
            // apart from false.
            isCancellable?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            modifiedOrderLines?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            } ?: writeInt(0)
            netAmountPayable?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(this@OrderDetailsV3Response.orderNumber)
            paymentMode?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            refundDetails?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            refundModes?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            } ?: writeInt(0)
            shippingAddress?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            showTracking?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            status?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            statusHistory?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            } ?: writeInt(0)
            // An Int uses a flag and then its value, so a present 0 (written as 1, 0) stays
            // different from null (written as 0).
            totalItems?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            totalOrderSavings?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            totalUnits?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            billingTotals?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(this, flags) }
            } ?: writeInt(0)
            createdAtFormatted?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }

    }


    // Returns 0 because none of the written fields are file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds the object from exactly the byte layout that writeToParcel produces.
    class Creator : Parcelable.Creator<OrderDetailsV3Response> {
        override fun createFromParcel(parcel: Parcel): OrderDetailsV3Response {
            // Kotlin evaluates these arguments left to right, so each readInt or createFromParcel
            // call consumes the next value in write order. Shifting one line would misread every
            // field after it. ShippingAddress and Status are rebuilt through parcelableCreator,
            // which looks up the creator by type, whereas the other nested types use their CREATOR
            // fields directly.
            return OrderDetailsV3Response(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { CancellationReason.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                if (parcel.readInt() == 0) null else CustomerSupportDetail.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DeliveryEtaDetailX.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { OrderLine.CREATOR.createFromParcel(parcel) },
                when (parcel.readInt()) {
                    // A 0 flag means nothing else was written for this field. Any other flag means
                    // one more int follows, read as the Boolean, where any nonzero value counts as
                    // true.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { OrderLine.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else NetAmountPayable.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PaymentMode.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RefundDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { RefundMode.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else parcelableCreator<ShippingAddress>().createFromParcel(parcel),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) null else parcelableCreator<Status>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { StatusHistory.CREATOR.createFromParcel(parcel) },
                when (parcel.readInt()) {
                    // For totalItems and totalUnits, a nonzero flag is followed by the raw Int
                    // value. That value is returned as it stands, including 0.
                    0 -> null
                   else -> parcel.readInt()
                },
                if (parcel.readInt() == 0) null else TotalOrderSavings.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { BillingTotal.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else CreatedAtFormatted.CREATOR.createFromParcel(parcel)
                )
        }

        /**
         * Supplies a correctly typed array for Parcel's array-reading helpers; all its slots start
         * as null.
         */
        override fun newArray(size: Int): Array<OrderDetailsV3Response?> {
            return arrayOfNulls(size)
        }

    }

    // Android looks for a static field named CREATOR on Parcelable classes when it unmarshals
    // them.
    companion object {
        /**
         * JvmField exposes CREATOR as a real static field instead of a getter, which is what the
         * reflective lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsV3Response> = Creator()
    }

}
