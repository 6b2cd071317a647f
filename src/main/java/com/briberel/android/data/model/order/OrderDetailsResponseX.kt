/*
 * Holds the parsed order-details payload and moves it across Android Parcels. Gson fills the
 * fields from JSON keys named by @SerializedName. writeToParcel writes each field in declaration
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order. Each
 * nullable object, list, boolean or int is preceded by a 0/1 presence flag, and lists also carry
 * their size, so any change to one side must be mirrored in the other.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class OrderDetailsResponseX(
    @SerializedName("cancellation_reasons")
    val cancellationReasons: List<CancellationReason?>?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("customer_support_detail")
    val customerSupportDetail: CustomerSupportDetail?,
    @SerializedName("delivery_info")
    val deliveryInfo: DeliveryInfo?,
    @SerializedName("fulfilled_order_lines")
    val fulfilledOrderLines: List<OrderLine?>?,
    @SerializedName("is_cancellable")
    val isCancellable: Boolean?,
    @SerializedName("loyalty")
    val loyalty: OrderDetailsLoyalty?,
    @SerializedName("modified_order_lines")
    val modifiedOrderLines: List<OrderDetailsOrderLine?>?,
    @SerializedName("order_number")
    val orderNumber: String?,
    @SerializedName("order_totals")
    val orderTotals: List<OrderTotalOrderDetails?>?,
    @SerializedName("payment_mode")
    val paymentMode: PaymentMode?,
    @SerializedName("refund_modes")
    val refundModes: List<RefundMode?>?,
    @SerializedName("refund_details")
    val refundDetails: RefundDetails?,
    @SerializedName("shipping_address")
    val shippingAddress: ShippingAddress?,
    @SerializedName("show_tracking")
    val showTracking: Boolean?,
    @SerializedName("status")
    val status: OrderStatus?,
    @SerializedName("status_history")
    val statusHistory: List<StatusHistory?>?,
    @SerializedName("total_items")
    val totalItems: Int?,
    @SerializedName("total_units")
    val totalUnits: Int?,
    @SerializedName("tracking_link")
    val trackingLink: String?,
    @SerializedName("total_order_savings")
    val totalOrderSavings: PriceCent?
) : Parcelable {
    // Every nullable value is preceded by a presence flag (0 = null); lists also carry their size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // The size follows the presence flag. For example, a written list [reasonA, null]
            // reads back as flag 1, size 2, flag 1 with reasonA's fields, then flag 0.
            val size = parcel.readInt()
            // The size is only used as the initial capacity. A negative size read from a
            // misaligned parcel makes the ArrayList constructor throw IllegalArgumentException.
            ArrayList<CancellationReason?>(size).apply {
                for (i in 0 until size) {
                    // Each element has its own presence flag, so null entries inside the list
                    // survive the round trip in their original positions.
                    add(if (parcel.readInt() == 0) null else CancellationReason.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else CustomerSupportDetail.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DeliveryInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<OrderLine?>(size).apply {
                for (i in 0 until size) {
                    // Same element scheme as cancellationReasons: a flag of 0 gives a null slot,
                    // otherwise OrderLine's creator consumes the element's fields.
                    add(if (parcel.readInt() == 0) null else OrderLine.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else OrderDetailsLoyalty.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<OrderDetailsOrderLine?>(size).apply {
                for (i in 0 until size) {
                    // Elements are read with OrderDetailsOrderLine's creator, which must match the
                    // type written for modifiedOrderLines in writeToParcel.
                    add(if (parcel.readInt() == 0) null else OrderDetailsOrderLine.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<OrderTotalOrderDetails?>(size).apply {
                for (i in 0 until size) {
                    // Each non-null entry's fields are consumed by OrderTotalOrderDetails' creator
                    // before the next flag is read.
                    add(if (parcel.readInt() == 0) null else OrderTotalOrderDetails.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else PaymentMode.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<RefundMode?>(size).apply {
                for (i in 0 until size) {
                    // Refund modes use the same flag, size and per-element flag layout as the
                    // other lists.
                    add(if (parcel.readInt() == 0) null else RefundMode.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else RefundDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<ShippingAddress>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else OrderStatus.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<StatusHistory?>(size).apply {
                for (i in 0 until size) {
                    // statusHistory is the last list. After it come the two flagged ints,
                    // trackingLink, and the flagged savings.
                    add(if (parcel.readInt() == 0) null else StatusHistory.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel)
    )

    // Writes fields in exactly the order the Parcel constructor reads them. Reordering, adding or
    // removing a write without the matching read shifts every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cancellationReasons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes flag 1 then size 0, so it reads back as an empty list, distinct
            // from a null list, which writes only 0.
            parcel.writeInt(cancellationReasons.size)
            for (reason in cancellationReasons) {
                if (reason == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The flags received here are forwarded unchanged to each nested object's
                    // writeToParcel.
                    reason.writeToParcel(parcel, flags)
                }
            }
        }
        // No presence flag is written for strings, because writeString and readString carry null
        // themselves. This is why the constructor reads createdAt directly.
        parcel.writeString(createdAt)
        if (customerSupportDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerSupportDetail.writeToParcel(parcel, flags)
        }
        if (deliveryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryInfo.writeToParcel(parcel, flags)
        }
        if (fulfilledOrderLines == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fulfilledOrderLines.size)
            for (line in fulfilledOrderLines) {
                if (line == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    line.writeToParcel(parcel, flags)
                }
            }
        }
        if (isCancellable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints: null writes 0, false writes 1,0 and true writes 1,1. The
            // reader turns any non-zero second int into true.
            parcel.writeInt(if (isCancellable) 1 else 0)
        }
        if (loyalty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loyalty.writeToParcel(parcel, flags)
        }
        if (modifiedOrderLines == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modifiedOrderLines.size)
            for (line in modifiedOrderLines) {
                if (line == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    line.writeToParcel(parcel, flags)
                }
            }
        }
        // orderNumber is written between modifiedOrderLines and orderTotals, matching the position
        // of its readString in the constructor.
        parcel.writeString(orderNumber)
        if (orderTotals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderTotals.size)
            for (details in orderTotals) {
                if (details == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    details.writeToParcel(parcel, flags)
                }
            }
        }
        if (paymentMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentMode.writeToParcel(parcel, flags)
        }
        if (refundModes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(refundModes.size)
            for (mode in refundModes) {
                if (mode == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    mode.writeToParcel(parcel, flags)
                }
            }
        }
        if (refundDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            refundDetails.writeToParcel(parcel, flags)
        }
        if (shippingAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // shippingAddress is written through its own writeToParcel. The constructor reads it
            // back through parcelableCreator, which resolves that type's CREATOR.
            shippingAddress.writeToParcel(parcel, flags)
        }
        if (showTracking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Uses the same two-int encoding as isCancellable.
            parcel.writeInt(if (showTracking) 1 else 0)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
        if (statusHistory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusHistory.size)
            for (history in statusHistory) {
                if (history == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    history.writeToParcel(parcel, flags)
                }
            }
        }
        if (totalItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Counts keep 0 distinct from null. totalItems = 0 writes 1,0 and reads back as 0,
            // while null writes just 0.
            parcel.writeInt(totalItems)
        }
        if (totalUnits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalUnits)
        }
        // trackingLink relies on writeString's own null handling, like createdAt and orderNumber.
        parcel.writeString(trackingLink)
        if (totalOrderSavings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // totalOrderSavings is the final entry. The constructor's last read is its flag
            // followed by PriceCent's fields.
            totalOrderSavings.writeToParcel(parcel, flags)
        }
    }

    // Returns 0, so no special contents bit, such as a file-descriptor marker, is reported for
    // this object.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderDetailsResponseX> {
            // Delegates to the secondary constructor, which expects the parcel to be positioned at
            // the first flag written by writeToParcel.
            override fun createFromParcel(parcel: Parcel): OrderDetailsResponseX {
                return OrderDetailsResponseX(parcel)
            }

            // Used when a Parcel reads a typed array. It returns an array of the requested length
            // whose slots are all null until filled.
            override fun newArray(size: Int): Array<OrderDetailsResponseX?> {
                return arrayOfNulls(size)
            }
        }
    }
}
