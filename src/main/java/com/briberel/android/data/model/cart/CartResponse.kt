package com.briberel.android.data.model.cart

import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.cartV3.CartV3DeliveryChargesInfo
import com.briberel.android.data.model.cartV3.DistanceFromCurrentLocation
import com.briberel.android.data.model.common.PriceCent
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

@Keep
@Parcelize
data class CartResponse(
        @b_2("cart_alerts") val alerts: List<CartLineAlerts?>?,
        @b_2("cart_adjustments") val cartAdjustments: List<String?>?,
        @b_2("cart_id") val cartId: String?,
        @b_2("cart_lines") val cartLines: List<CartLines?>?,
        @b_2("loyalty_balance") val loyaltyBalance: LoyaltyBalance?,
        @b_2("earned_loyalty_balance") val earnedLoyaltyBalance: PriceCent?,
        @b_2("outlet_id") val outletId: String?,
        @b_2("total_items") val totalItems: Int?,
        @b_2("total_units") val totalUnits: Int?,
        @b_2("cart_totals") val totals: List<Total?>?,
        @b_2("outlet_info") var outletInfo: OutletInfo? = OutletInfo(),
        @b_2("delivery_eta_detail") var deliveryEtaDetail: DeliveryEtaDetail?,
        @b_2("delivery_methods") var deliveryMethods: List<DeliveryMethods?>?,
        @b_2("order_number") var orderNumber: String?,
        @b_2("recycle_cache") val recycleCache: Boolean?,
        @b_2("address_id") val addressId: String?,
        @b_2("language") val language: String?,
        @b_2("delivery_charges_info") val deliveryChargesInfo: CartV3DeliveryChargesInfo?,
        @b_2("distance_from_current_location") val distanceFromCurrentLocation: DistanceFromCurrentLocation?
) : Parcelable
