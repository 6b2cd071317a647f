package com.briberel.android.data.model.cartV3

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

/**
 * The alerts list and its entries may be null. isFreeProductPromotion is the only field with a
 * default: false when a Kotlin caller omits it.
 */
@Parcelize
data class CartV3CartLine(
    @field:JsonField("cart_line_alerts")
    val cartLineAlerts: List<CartV3Alerts?>?,

    @field:JsonField("cart_line_id")
    val cartLineId: String?,

    @field:JsonField("quantity")
    val quantity: CartV3Quantity?,

    @field:JsonField("items")
    val items: CartV3Items?,

    @field:JsonField("is_out_of_stock")
    val isOutOfStock: Boolean?,

    @field:JsonField("is_free_product_promotion")
    val isFreeProductPromotion: Boolean? = false,

    @field:JsonField("amount")
    val amount: CartV3Amount?

) : Parcelable
