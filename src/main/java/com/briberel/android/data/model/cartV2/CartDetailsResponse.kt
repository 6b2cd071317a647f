/*
 * Holds one cart's details as parsed from JSON, using the keys in the `@SerializedName`
 * annotations, and passes it between Android components as a `Parcelable`. `writeToParcel` writes
 * every field in constructor order. `CREATOR.createFromParcel` reads the values back in that same
 * order and passes them positionally to the constructor. The parcel has no field names or markers,
 * so the two methods must agree field for field. Adding, removing or reordering a property means
 * changing both methods in step. `appliedCoupons` and `specialNotes` are `var`, so they can change
 * after parsing, and their current values are what get written.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.cart.Alerts
import com.briberel.android.data.model.cart.AppliedCoupon
import com.briberel.android.data.model.cartV3.DistanceFromCurrentLocation
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class CartDetailsResponse(
    @SerializedName("alerts")
    val alerts: List<Alerts?>?,
    @SerializedName("applied_coupons")
    var appliedCoupons: List<AppliedCoupon?>?,
    @SerializedName("cart_adjustments")
    val cartAdjustments: List<CartAdjustment?>?,
    @SerializedName("cart_id")
    val cartId: String?,
    @SerializedName("cart_lines")
    val cartLines: List<CartLine?>?,
    @SerializedName("cart_totals")
    val cartTotals: List<CartTotal?>?,
    @SerializedName("delivery_instructions")
    val deliveryInstructions: List<DeliveryInstruction?>?,
    @SerializedName("delivery_methods")
    val deliveryMethods: List<DeliveryMethod?>?,
    @SerializedName("gaining_loyalty_points")
    val gainingLoyaltyPoints: PriceCent?,
    @SerializedName("net_payable")
    val netPayable: PriceCent?,
    @SerializedName("order_number")
    val orderNumber: String?,
    @SerializedName("outlet_id")
    val outletId: String?,
    @SerializedName("outlet_info")
    val outletInfo: OutletInfo?,
    @SerializedName("payment_intent_id")
    val paymentIntentId: String?,
    @SerializedName("payment_options")
    val paymentOptions: List<PaymentOption?>?,
    @SerializedName("payment_totals")
    val paymentTotals: List<PaymentTotal?>?,
    @SerializedName("recycle_cache")
    val recycleCache: Boolean?,
    @SerializedName("is_external_pgcall_required")
    val redirectOnlinePayment: Boolean?,
    @SerializedName("redeemable_payment_options")
    val redeemablePaymentOptions: List<RedeemablePaymentOption?>?,
    @SerializedName("special_notes")
    var specialNotes: String?,
    @SerializedName("terms_and_conditions")
    val termsAndConditions: List<String?>?,
    @SerializedName("total_items")
    val totalItems: Int?,
    @SerializedName("total_units")
    val totalUnits: Int?,
    @SerializedName("address_id")
    val addressId: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("distance_from_current_location")
    val distanceFromCurrentLocation: DistanceFromCurrentLocation?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartDetailsResponse> {
            // Each constructor argument consumes exactly the values its matching block in
            // `writeToParcel` produced. For example, a null `alerts` is a single 0. A two-element
            // alerts list `[A, null]` is 1, 2, 1, then A's own data, then 0. Reading one value too
            // few or too many shifts every later field.
            override fun createFromParcel(parcel: Parcel): CartDetailsResponse {
                return CartDetailsResponse(
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // The outer flag has already been read, so the next int is the list size.
                        // `MutableList` runs its initializer once per index, in order, so elements
                        // come off the parcel in the order they were written.
                        MutableList(parcel.readInt()) {
                            parcel.readInt().takeIf { it != 0 }?.let {
                                // This relies on `Alerts.CREATOR` reading back exactly the data
                                // that `Alerts.writeToParcel` wrote. Otherwise the next element's
                                // presence flag would be read from the wrong position.
                                Alerts.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        MutableList(parcel.readInt()) {
                            parcel.readInt().takeIf { it != 0 }?.let {
                                AppliedCoupon.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        MutableList(parcel.readInt()) {
                            parcel.readInt().takeIf { it != 0 }?.let {
                                CartAdjustment.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let {
                        MutableList(parcel.readInt()) {
                            parcel.readInt().takeIf { it != 0 }?.let {
                                CartLine.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        MutableList(parcel.readInt()) {
                            parcel.readInt().takeIf { it != 0 }?.let {
                                CartTotal.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        MutableList(parcel.readInt()) {
                            parcel.readInt().takeIf { it != 0 }?.let {
                                DeliveryInstruction.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        MutableList(parcel.readInt()) {
                            parcel.readInt().takeIf { it != 0 }?.let {
                                DeliveryMethod.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { PriceCent.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { PriceCent.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { OutletInfo.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let {
                        MutableList(parcel.readInt()) {
                            parcel.readInt().takeIf { it != 0 }?.let {
                                PaymentOption.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        MutableList(parcel.readInt()) {
                            parcel.readInt().takeIf { it != 0 }?.let {
                                PaymentTotal.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        MutableList(parcel.readInt()) {
                            parcel.readInt().takeIf { it != 0 }?.let {
                                RedeemablePaymentOption.CREATOR.createFromParcel(parcel)
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { DistanceFromCurrentLocation.CREATOR.createFromParcel(parcel) },
                )
            }

            // Returns an array of nulls of the requested size, as `Parcelable.Creator` requires
            // for typed array unmarshalling.
            override fun newArray(size: Int) = arrayOfNulls<CartDetailsResponse>(size)
        }
    }

    // Returns 0 because none of the fields written is a file descriptor.
    override fun describeContents(): Int = 0

    // This is the counterpart of `createFromParcel`, and every write here must line up with one
    // read there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lists are written as a presence flag, the size, then a presence flag before each element
        if (alerts == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(alerts.size)
            alerts.forEach { alert ->
                if (alert == null) parcel.writeInt(0) else parcel.writeInt(1).also { alert.writeToParcel(parcel, flags) }
            }
        }
        // `appliedCoupons` is a `var`, so Kotlin will not smart-cast it after a null check.
        // Copying it into a local `val` lets the check narrow the type. It also means the size
        // written and the elements written come from the same list.
        val coupons = appliedCoupons
        if (coupons == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(coupons.size)
            coupons.forEach { coupon ->
                if (coupon == null) parcel.writeInt(0) else parcel.writeInt(1).also { coupon.writeToParcel(parcel, flags) }
            }
        }
        if (cartAdjustments == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(cartAdjustments.size)
            cartAdjustments.forEach { adjustment ->
                if (adjustment == null) parcel.writeInt(0) else parcel.writeInt(1).also { adjustment.writeToParcel(parcel, flags) }
            }
        }
        // `writeString` accepts null and encodes it itself, and `readString` returns it as null.
        // For this reason, string fields need no presence flag.
        parcel.writeString(cartId)
        if (cartLines == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(cartLines.size)
            cartLines.forEach { line ->
                if (line == null) parcel.writeInt(0) else parcel.writeInt(1).also { line.writeToParcel(parcel, flags) }
            }
        }
        if (cartTotals == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(cartTotals.size)
            cartTotals.forEach { total ->
                if (total == null) parcel.writeInt(0) else parcel.writeInt(1).also { total.writeToParcel(parcel, flags) }
            }
        }
        if (deliveryInstructions == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(deliveryInstructions.size)
            deliveryInstructions.forEach { instruction ->
                if (instruction == null) parcel.writeInt(0) else parcel.writeInt(1).also { instruction.writeToParcel(parcel, flags) }
            }
        }
        if (deliveryMethods == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(deliveryMethods.size)
            deliveryMethods.forEach { method ->
                if (method == null) parcel.writeInt(0) else parcel.writeInt(1).also { method.writeToParcel(parcel, flags) }
            }
        }
        // A single nested object is written as a flag followed by its own data; there is no size
        // because it is not a list.
        if (gainingLoyaltyPoints == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            gainingLoyaltyPoints.writeToParcel(parcel, flags)
        }
        if (netPayable == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            netPayable.writeToParcel(parcel, flags)
        }
        parcel.writeString(orderNumber)
        parcel.writeString(outletId)
        // `outletInfo` sits between the `outletId` and `paymentIntentId` strings, and the reader
        // must follow the same sequence.
        if (outletInfo == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            outletInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(paymentIntentId)
        if (paymentOptions == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(paymentOptions.size)
            paymentOptions.forEach { option ->
                if (option == null) parcel.writeInt(0) else parcel.writeInt(1).also { option.writeToParcel(parcel, flags) }
            }
        }
        if (paymentTotals == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(paymentTotals.size)
            paymentTotals.forEach { total ->
                if (total == null) parcel.writeInt(0) else parcel.writeInt(1).also { total.writeToParcel(parcel, flags) }
            }
        }
        // A non-null Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        if (recycleCache == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(if (recycleCache) 1 else 0)
        }
        if (redirectOnlinePayment == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(if (redirectOnlinePayment) 1 else 0)
        }
        if (redeemablePaymentOptions == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(redeemablePaymentOptions.size)
            redeemablePaymentOptions.forEach { option ->
                if (option == null) parcel.writeInt(0) else parcel.writeInt(1).also { option.writeToParcel(parcel, flags) }
            }
        }
        // `specialNotes` is also a `var`, but `writeString` takes a nullable value directly, so no
        // local copy is needed here.
        parcel.writeString(specialNotes)
        // The list of terms is written with the framework's own string-list encoding, which
        // handles a null list and null elements. The reader uses `createStringArrayList` to match.
        parcel.writeStringList(termsAndConditions)
        // Writing the value inside the flag block means a count of 0 produces `{1, 0}` and null
        // produces `{0}`.
        if (totalItems == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(totalItems)
        }
        if (totalUnits == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            parcel.writeInt(totalUnits)
        }
        // The `addressId` and `language` strings come after the counts, in the order the
        // constructor declares them.
        parcel.writeString(addressId)
        parcel.writeString(language)
        // This is the final field. The reader's last argument,
        // `DistanceFromCurrentLocation.CREATOR`, expects the same flag followed by the object's
        // data.
        if (distanceFromCurrentLocation == null) parcel.writeInt(0) else parcel.writeInt(1).also {
            distanceFromCurrentLocation.writeToParcel(parcel, flags)
        }
    }
}
