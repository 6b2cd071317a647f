/*
 * Holds an order status payload mapped from JSON by Gson and copies it across Android components
 * through hand-written Parcel code. writeToParcel emits every property in constructor order, and
 * Creator.createFromParcel reads the same sequence back in that same order. Each nullable value is
 * written as a presence int (1 or 0) followed, only when present, by its content; lists add a size
 * and then their elements. The two methods share no state, so they must change together: adding,
 * removing or reordering a field in one without the other shifts every later read. The companion's
 * CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Kept from shrinking so the SerializedName names still map to these properties at runtime. Every
 * property is nullable, so any key may be absent.
 */
@Keep
data class OrderStatusResponse(
    @SerializedName("customer_address")
    val customerAddress: ShippingAddress?,
    @SerializedName("customer_support_detail")
    val customerSupportDetail: CustomerSupportDetail?,
    @SerializedName("delivery_eta_detail")
    val deliveryEtaDetail: DeliveryEtaDetail?,
    @SerializedName("delivery_otp_detail")
    val deliveryOtpDetail: DeliveryOtpDetail?,
    @SerializedName("is_trackable")
    val isTrackable: Boolean?,
    @SerializedName("is_cancellable")
    val isCancellable: Boolean?,
    @SerializedName("is_delivered")
    val isDelivered: Boolean?,
    @SerializedName("is_cancelled")
    val isCancelled: Boolean?,
    @SerializedName("order_details")
    val orderDetails: OrderDetails?,
    @SerializedName("order_processing_info")
    val orderProcessingInfo: OrderProcessingInfo?,
    @SerializedName("order_timeline")
    val orderTimeline: List<OrderTimeline>?,
    @SerializedName("order_total")
    val orderTotal: List<OrderTotal>?,
    @SerializedName("payment_details")
    val paymentDetails: PaymentDetails?,
    @SerializedName("store_address")
    val storeAddress: ShippingAddress?,
    @SerializedName("delivery_group_number")
    val deliveryGroupNumber: String?,
    @SerializedName("background")
    val statusBackground: StatusBackground?,
    @SerializedName("call_reasons")
    val callReason: List<CallReasons?>?,
    @SerializedName("cancellation_reasons")
    val cancellationReasons: List<CancellationReason?>?,
    @SerializedName("refund_modes")
    val refundModes: List<RefundMode>?,
    @SerializedName("order_formatted_date")
    val orderAtFormatted: CreatedAtFormatted?
) : Parcelable {

    // Returns 0 because nothing written here is a file descriptor or other special object needing
    // a flag.
    override fun describeContents() = 0

    // The sequence of writes below is the whole wire format, and flags is passed unchanged to
    // every nested writeToParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis only fires for a null property, because the let block ends in a call returning
        // Unit, which is non-null. A null customerAddress therefore writes just 0, and a present
        // one writes 1 and then its own fields.
        customerAddress?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        customerSupportDetail?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        deliveryEtaDetail?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        deliveryOtpDetail?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // Booleans take two ints: the marker, then the value. For example, false writes 1,0, true
        // writes 1,1 and null writes a single 0.
        isTrackable?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        isCancellable?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        isDelivered?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        isCancelled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        orderDetails?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        orderProcessingInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // Elements here are non-null, so there is no per-element marker. An empty list writes 1,0
        // and reads back as an empty list rather than null.
        orderTimeline?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (e in it) {
                e.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

        orderTotal?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (e in it) {
                e.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

        paymentDetails?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        storeAddress?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // writeString encodes null by itself, so this field needs no presence marker, and
        // readString in the Creator returns the null again.
        parcel.writeString(deliveryGroupNumber)

        statusBackground?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // Elements may be null, so each gets its own marker. For example, [a, null] writes 1, 2,
        // 1, a's fields, 0.
        callReason?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (e in it) {
                // This it is the element and shadows the list it of the enclosing let.
                e?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)

        cancellationReasons?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (e in it) {
                e?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)

        // Written like orderTimeline: marker, size, then elements with no per-element markers.
        refundModes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (e in it) {
                e.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)

        // This is the last write, so the Creator's final read must be orderAtFormatted.
        orderAtFormatted?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    // Rebuilds an instance by consuming exactly what writeToParcel produced, in the same order.
    // Reading one int too many or too few misaligns every later field.
    class Creator : Parcelable.Creator<OrderStatusResponse> {
        override fun createFromParcel(parcel: Parcel): OrderStatusResponse {
            // ShippingAddress is read through kotlinx.parcelize's parcelableCreator, which finds
            // the class's CREATOR by type. The other nested types call their CREATOR directly.
            val customerAddress = if (parcel.readInt() == 0) null else parcelableCreator<ShippingAddress>().createFromParcel(parcel)
            val customerSupportDetail = if (parcel.readInt() == 0) null else CustomerSupportDetail.CREATOR.createFromParcel(parcel)
            val deliveryEtaDetail = if (parcel.readInt() == 0) null else DeliveryEtaDetail.CREATOR.createFromParcel(parcel)
            val deliveryOtpDetail = if (parcel.readInt() == 0) null else DeliveryOtpDetail.CREATOR.createFromParcel(parcel)
            // The first readInt is the marker and the second is the value. Any non-zero value
            // reads as true, so 1,1 gives true, 1,0 gives false and 0 gives null.
            val isTrackable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isCancellable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isDelivered = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isCancelled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val orderDetails = if (parcel.readInt() == 0) null else OrderDetails.CREATOR.createFromParcel(parcel)
            val orderProcessingInfo = if (parcel.readInt() == 0) null else OrderProcessingInfo.CREATOR.createFromParcel(parcel)
            // The size is read only after a marker of 1. With a size of 0, repeat adds nothing and
            // the result is an empty ArrayList.
            val orderTimeline = if (parcel.readInt() == 0) null else ArrayList<OrderTimeline>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(OrderTimeline.CREATOR.createFromParcel(parcel))
                }
            }
            val orderTotal = if (parcel.readInt() == 0) null else ArrayList<OrderTotal>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(OrderTotal.CREATOR.createFromParcel(parcel))
                }
            }
            val paymentDetails = if (parcel.readInt() == 0) null else PaymentDetails.CREATOR.createFromParcel(parcel)
            val storeAddress = if (parcel.readInt() == 0) null else parcelableCreator<ShippingAddress>().createFromParcel(parcel)
            val deliveryGroupNumber = parcel.readString()
            val statusBackground = if (parcel.readInt() == 0) null else StatusBackground.CREATOR.createFromParcel(parcel)
            // Each element carries its own marker, mirroring the per-element writes of callReason.
            // For example, 1, 2, 1, fields, 0 rebuilds a two-element list whose second element is
            // null.
            val callReason = if (parcel.readInt() == 0) null else ArrayList<CallReasons?>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(if (parcel.readInt() == 0) null else CallReasons.CREATOR.createFromParcel(parcel))
                }
            }
            val cancellationReasons = if (parcel.readInt() == 0) null else ArrayList<CancellationReason?>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(if (parcel.readInt() == 0) null else CancellationReason.CREATOR.createFromParcel(parcel))
                }
            }
            val refundModes = if (parcel.readInt() == 0) null else ArrayList<RefundMode>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(RefundMode.CREATOR.createFromParcel(parcel))
                }
            }
            val orderAtFormatted = if (parcel.readInt() == 0) null else CreatedAtFormatted.CREATOR.createFromParcel(parcel)

            // Arguments are positional, so they must follow the data class's declared property
            // order, not just the read order.
            return OrderStatusResponse(
                customerAddress,
                customerSupportDetail,
                deliveryEtaDetail,
                deliveryOtpDetail,
                isTrackable,
                isCancellable,
                isDelivered,
                isCancelled,
                orderDetails,
                orderProcessingInfo,
                orderTimeline,
                orderTotal,
                paymentDetails,
                storeAddress,
                deliveryGroupNumber,
                statusBackground,
                callReason,
                cancellationReasons,
                refundModes,
                orderAtFormatted
            )
        }

        /**
         * Lets the framework allocate typed arrays of this class, filled with nulls, before it
         * populates them.
         */
        override fun newArray(size: Int): Array<OrderStatusResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatusResponse> = Creator()
    }
}
