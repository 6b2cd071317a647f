/*
 * Carries a cart as parsed from JSON, including its lines, totals, alerts, loyalty amounts, outlet
 * and delivery details. Each @SerializedName gives the JSON key a property is read from, and
 * Parcelable lets the object travel in Android Intents and Bundles.
 */
package com.briberel.android.data.model.cart

import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.cartV3.CartV3DeliveryChargesInfo
import com.briberel.android.data.model.cartV3.DistanceFromCurrentLocation
import com.briberel.android.data.model.common.PriceCent
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class CartResponse(
        @SerializedName("cart_alerts") val alerts: List<CartLineAlerts?>?,
        @SerializedName("cart_adjustments") val cartAdjustments: List<String?>?,
        @SerializedName("cart_id") val cartId: String?,
        @SerializedName("cart_lines") val cartLines: List<CartLines?>?,
        @SerializedName("loyalty_balance") val loyaltyBalance: LoyaltyBalance?,
        @SerializedName("earned_loyalty_balance") val earnedLoyaltyBalance: PriceCent?,
        @SerializedName("outlet_id") val outletId: String?,
        @SerializedName("total_items") val totalItems: Int?,
        @SerializedName("total_units") val totalUnits: Int?,
        @SerializedName("cart_totals") val totals: List<Total?>?,
        @SerializedName("outlet_info") var outletInfo: OutletInfo? = OutletInfo(),
        @SerializedName("delivery_eta_detail") var deliveryEtaDetail: DeliveryEtaDetail?,
        @SerializedName("delivery_methods") var deliveryMethods: List<DeliveryMethods?>?,
        @SerializedName("order_number") var orderNumber: String?,
        @SerializedName("recycle_cache") val recycleCache: Boolean?,
        @SerializedName("address_id") val addressId: String?,
        @SerializedName("language") val language: String?,
        @SerializedName("delivery_charges_info") val deliveryChargesInfo: CartV3DeliveryChargesInfo?,
        @SerializedName("distance_from_current_location") val distanceFromCurrentLocation: DistanceFromCurrentLocation?
) : Parcelable
