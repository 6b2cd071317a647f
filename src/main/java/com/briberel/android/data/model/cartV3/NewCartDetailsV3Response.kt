/*
 * Holds one cart details response. Gson fills it from JSON using the keys in the annotations, and
 * it can also be flattened into an Android Parcel and rebuilt. writeToParcel walks the properties
 * in declaration order and writes each one. Creator.createFromParcel reads the same values back in
 * the same order and passes them to the constructor by name. The two methods share no state, only
 * that order, so adding, removing or reordering a property means changing both in step. The
 * companion CREATOR is the entry point Android uses to reach the Creator.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is nullable, so a JSON key that is missing or null simply leaves null. Some
 * Kotlin names differ from their JSON keys: cartAlert reads "cart_alerts" and isCheckoutEnabled
 * reads "is_checkout_allowed". Only specialNotes is a var, so it can be changed after
 * construction. Both list properties and their elements may be null, and the parcel format keeps
 * both levels.
 */
data class NewCartDetailsV3Response(
    @SerializedName("cart_id")
    val cartId: String?,

    @SerializedName("address")
    val address: CartV3Address?,

    @SerializedName("order_number")
    val orderNumber: String?,

    @SerializedName("address_id")
    val addressId: String?,

    @SerializedName("outlet_id")
    val outletId: String?,

    @SerializedName("recycle_cache")
    val recycleCache: Boolean?,

    @SerializedName("payment_intent_id")
    val paymentIntentId: String?,

    @SerializedName("language")
    val language: String?,

    @SerializedName("is_external_pgcall_required")
    val isExternalPgcallRequired: Boolean?,

    @SerializedName("total_units")
    val totalUnits: Int?,

    @SerializedName("total_items")
    val totalItems: Int?,

    @SerializedName("total_savings")
    val totalSavings: CartV3TotalSavings?,

    @SerializedName("delivery_eta_detail")
    val deliveryEtaDetail: CartV3DeliveryEtaDetail?,

    @SerializedName("cart_lines")
    val cartLines: List<CartV3CartLine?>?,

    @SerializedName("delivery_methods")
    val deliveryMethods: List<CartV3DeliveryMethod?>?,

    @SerializedName("delivery_instructions")
    val deliveryInstructions: CartV3DeliveryInstructions?,

    @SerializedName("special_notes")
    var specialNotes: String?,

    @SerializedName("promise_id")
    val promiseId: String?,

    @SerializedName("applied_coupon")
    val appliedCoupon: CartV3AppliedCoupon?,

    @SerializedName("redeemable_payment_options")
    val redeemablePaymentOptions: List<CartV3RedeemablePaymentOption?>?,

    @SerializedName("terms_and_conditions")
    val termsAndConditions: List<CartV3TermsConditionsItem?>?,

    @SerializedName("cart_totals")
    val cartTotals: List<CartV3CartTotal?>?,

    @SerializedName("cart_alerts")
    val cartAlert: List<CartV3Alerts?>?,

    @SerializedName("payment_modes")
    val paymentModes: CartV3PaymentModes?,

    @SerializedName("net_amount_payable")
    val netAmountPayable: CartV3NetAmountPayable?,

    @SerializedName("pay_cta_amount_info")
    val payCtaAmountInfo: CartV3PayCtaAmountInfo?,

    @SerializedName("delivery_charges_info")
    val deliveryChargesInfo: CartV3DeliveryChargesInfo?,

    @SerializedName("is_checkout_allowed")
    val isCheckoutEnabled: Boolean?,

    @SerializedName("alerts")
    val alerts: List<CartV3Alert?>?,

    @SerializedName("outlet_info")
    val outletInfo: Cartv3OutletInfo?,

    @SerializedName("recommended_items")
    val recommendedItems: RecommendedItems?,

    @SerializedName("distance_from_current_location")
    val distanceFromCurrentLocation: DistanceFromCurrentLocation?,
) : Parcelable
{

    companion object
    {
        // Android finds a Parcelable's creator through a static field named CREATOR on the class.
        // @JvmField exposes the companion property as that static field instead of hiding it
        // behind a getter.
        @JvmField
        val CREATOR: Parcelable.Creator<NewCartDetailsV3Response> = Creator()
    }

    // Rebuilds the object from the flat stream that writeToParcel produces. It holds no state, so
    // the single instance in CREATOR can be reused for every read.
    class Creator : Parcelable.Creator<NewCartDetailsV3Response>
    {
        override fun createFromParcel(parcel: Parcel): NewCartDetailsV3Response
        {
            // The named arguments are evaluated in source order, and each one consumes its values
            // from the parcel. Their textual order therefore has to mirror the write order
            // exactly. If one read is out of place, every value after it is read from the wrong
            // position.
            return NewCartDetailsV3Response(
                cartId = parcel.readString(),
                address = parcel.readInt()
                    .let { if (it == 0) null else CartV3Address.CREATOR.createFromParcel(parcel) },
                orderNumber = parcel.readString(),
                addressId = parcel.readString(),
                outletId = parcel.readString(),
                recycleCache = parcel.readInt().let {
                    // A nullable Boolean takes two ints: a presence flag, then 1 or 0. Any nonzero
                    // flag counts as present. For example, the ints [1, 0] give false, [1, 1] give
                    // true and [0] alone gives null, with no second int read.
                    when (it) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                },
                paymentIntentId = parcel.readString(),
                language = parcel.readString(),
                isExternalPgcallRequired = parcel.readInt().let {
                    when (it) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                },
                totalUnits = parcel.readInt().let {
                    // A nullable Int uses the same flag-then-value pair. totalUnits = 5 arrives as
                    // [1, 5], and null arrives as just [0].
                    when (it) {
                        0 -> null
                        else -> parcel.readInt()
                    }
                },
                totalItems = parcel.readInt().let {
                    when (it) {
                        0 -> null
                        else -> parcel.readInt()
                    }
                },
                totalSavings = parcel.readInt()
                    .let { if (it == 0) null else CartV3TotalSavings.CREATOR.createFromParcel(parcel) },
                deliveryEtaDetail = parcel.readInt().let { if (it == 0) null else CartV3DeliveryEtaDetail.CREATOR.createFromParcel(parcel) },
                cartLines = parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<CartV3CartLine?>(size).apply {
                    // Each element reads its own flag before the creator is called, so null
                    // entries keep their position. For example, [1, 2, 1, <line bytes>, 0] gives a
                    // non-null list of size 2: a parsed line, then null. [1, 0] gives an empty
                    // list, which is not the same as null. This list and appliedCoupon get their
                    // creator from parcelize's parcelableCreator for the type, while the other
                    // nested values use that type's CREATOR field directly.
                    repeat(size) { add(parcel.readInt().let { if (it == 0) null else parcelableCreator<CartV3CartLine>().createFromParcel(parcel) }) }
                } } },
                deliveryMethods = parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<CartV3DeliveryMethod?>(size).apply {
                    // The list pattern is the same as cartLines: outer flag, size, then a flag per
                    // element.
                    repeat(size) { add(parcel.readInt().let { if (it == 0) null else CartV3DeliveryMethod.CREATOR.createFromParcel(parcel) }) }
                } } },
                deliveryInstructions = parcel.readInt().let { if (it == 0) null else CartV3DeliveryInstructions.CREATOR.createFromParcel(parcel) },
                specialNotes = parcel.readString(),
                promiseId = parcel.readString(),
                appliedCoupon = parcel.readInt().let { if (it == 0) null else parcelableCreator<CartV3AppliedCoupon>().createFromParcel(parcel) },
                redeemablePaymentOptions = parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<CartV3RedeemablePaymentOption?>(size).apply {
                    repeat(size) { add(parcel.readInt().let { if (it == 0) null else CartV3RedeemablePaymentOption.CREATOR.createFromParcel(parcel) }) }
                } } },
                termsAndConditions = parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<CartV3TermsConditionsItem?>(size).apply {
                    repeat(size) { add(parcel.readInt().let { if (it == 0) null else CartV3TermsConditionsItem.CREATOR.createFromParcel(parcel) }) }
                } } },
                cartTotals = parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<CartV3CartTotal?>(size).apply {
                    repeat(size) { add(parcel.readInt().let { if (it == 0) null else CartV3CartTotal.CREATOR.createFromParcel(parcel) }) }
                } } },
                cartAlert = parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<CartV3Alerts?>(size).apply {
                    repeat(size) { add(parcel.readInt().let { if (it == 0) null else CartV3Alerts.CREATOR.createFromParcel(parcel) }) }
                } } },
                paymentModes = parcel.readInt().let { if (it == 0) null else CartV3PaymentModes.CREATOR.createFromParcel(parcel) },
                netAmountPayable = parcel.readInt().let { if (it == 0) null else CartV3NetAmountPayable.CREATOR.createFromParcel(parcel) },
                payCtaAmountInfo = parcel.readInt().let { if (it == 0) null else CartV3PayCtaAmountInfo.CREATOR.createFromParcel(parcel) },
                deliveryChargesInfo = parcel.readInt().let { if (it == 0) null else CartV3DeliveryChargesInfo.CREATOR.createFromParcel(parcel) },
                isCheckoutEnabled = parcel.readInt().let {
                    when (it) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                },
                alerts = parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<CartV3Alert?>(size).apply {
                    repeat(size) { add(parcel.readInt().let { if (it == 0) null else CartV3Alert.CREATOR.createFromParcel(parcel) }) }
                } } },
                outletInfo = parcel.readInt().let { if (it == 0) null else Cartv3OutletInfo.CREATOR.createFromParcel(parcel) },
                recommendedItems = parcel.readInt().let { if (it == 0) null else RecommendedItems.CREATOR.createFromParcel(parcel) },
                distanceFromCurrentLocation = parcel.readInt().let { if (it == 0) null else DistanceFromCurrentLocation.CREATOR.createFromParcel(parcel) }
            )
        }

        /**
         * This is required by Parcelable.Creator for reading arrays of this type. It only
         * allocates a null-filled array of the requested length, and the caller fills it.
         */
        override fun newArray(size: Int): Array<NewCartDetailsV3Response?> {
            return arrayOfNulls(size)
        }
    }

    // A return of 0 declares that the flattened form contains no special objects such as file
    // descriptors.
    override fun describeContents(): Int
    {
        return 0
    }

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present);
    // lists additionally write their size and a flag per element.
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // Strings go straight through writeString with no flag of their own, because Parcel's
        // writeString and readString already carry null themselves. The reader uses a bare
        // readString at the matching position for each one.
        out.writeString(cartId)
        // The nested object is written inline by its own writeToParcel, with no class name before
        // it. The reader must therefore know the concrete type and call that type's creator at
        // exactly this point. That child's createFromParcel must consume exactly the ints and
        // strings its writeToParcel produced, or this class's later reads shift.
        address.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }
        out.writeString(orderNumber)
        out.writeString(addressId)
        out.writeString(outletId)

        // For example, false is written as 1 then 0. Both ints are needed so the reader can tell a
        // false value from a null one.
        recycleCache.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(if (it) 1 else 0)
                }
            }
        }

        out.writeString(paymentIntentId)
        out.writeString(language)

        isExternalPgcallRequired.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(if (it) 1 else 0)
                }
            }
        }

        // The presence flag comes first, so a real value of 0 is written as [1, 0] and is never
        // confused with null.
        totalUnits.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(it)
                }
            }
        }

        totalItems.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(it)
                }
            }
        }

        totalSavings.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }

        deliveryEtaDetail.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }

        // For example, a list [lineA, null] writes 1, 2, 1, lineA's fields, 0. The size is written
        // before any element so the reader knows how many element flags to expect. An element's
        // own flag is written even when the list itself is present.
        cartLines.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(it.size)
                    for (item in it)
                    {
                        if (item == null) out.writeInt(0)
                        else
                        {
                            out.writeInt(1)
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }

        deliveryMethods.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(it.size)
                    for (item in it)
                    {
                        if (item == null) out.writeInt(0)
                        else
                        {
                            out.writeInt(1)
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }

        deliveryInstructions.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }

        // specialNotes is a var, so this writes whatever value it holds at the moment of writing,
        // not necessarily the value parsed from JSON.
        out.writeString(specialNotes)
        out.writeString(promiseId)
        // This is written like any other nested object. The read side gets the matching creator
        // through parcelableCreator rather than a named CREATOR field.
        appliedCoupon.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }

        redeemablePaymentOptions.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(it.size)
                    for (item in it)
                    {
                        if (item == null) out.writeInt(0)
                        else
                        {
                            out.writeInt(1)
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }

        termsAndConditions.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(it.size)
                    for (item in it)
                    {
                        if (item == null) out.writeInt(0)
                        else
                        {
                            out.writeInt(1)
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }

        cartTotals.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(it.size)
                    for (item in it)
                    {
                        if (item == null) out.writeInt(0)
                        else
                        {
                            out.writeInt(1)
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }

        cartAlert.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(it.size)
                    for (item in it)
                    {
                        if (item == null) out.writeInt(0)
                        else
                        {
                            out.writeInt(1)
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }
        // The remaining single objects follow the same 0, or 1 plus inline fields, layout. Their
        // relative order must match the constructor arguments in createFromParcel.
        paymentModes.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }
        netAmountPayable.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }
        payCtaAmountInfo.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }
        deliveryChargesInfo.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }

        // This is stored under the JSON key "is_checkout_allowed" and written as a flagged Boolean
        // like recycleCache.
        isCheckoutEnabled.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(if (it) 1 else 0)
                }
            }
        }

        // This is a separate list from cartAlert: it has its own JSON key, element type and slot
        // in the stream.
        alerts.let {
            when (it) {
                null -> out.writeInt(0)
                else -> {
                    out.writeInt(1)
                    out.writeInt(it.size)
                    for (item in it)
                    {
                        if (item == null) out.writeInt(0)
                        else
                        {
                            out.writeInt(1)
                            item.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }
        outletInfo.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }
        recommendedItems.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }
        // This is the last value in the stream. createFromParcel reads it as its final argument,
        // so nothing else may be written after it unless a matching read is added at the end.
        distanceFromCurrentLocation.let { if (it == null) out.writeInt(0)
        else
        {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } }
    }
}
