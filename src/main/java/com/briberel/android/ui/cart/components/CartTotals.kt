/*
 * Turns cart total rows into display text. getPrice formats a CartTotal's amount with a rupee
 * sign, and getTotalItemKeyName maps a Total's type code to its row label.
 */
package com.briberel.android.ui.cart.components

import com.briberel.android.data.model.cart.Total
import com.briberel.android.data.model.cartV2.CartTotal

fun getPrice(total: CartTotal?): String? {
    // Only an amount that parses as the integer 0 takes this branch. "0.00" fails toIntOrNull and
    // is formatted with a sign below: a multiplier of "POSITIVE" with "120" gives "₹120", and any
    // other multiplier gives "-₹120".
    return if (total?.price?.actualPrice?.toIntOrNull()?.let { it == 0 } == true) {
        // A zero loyalty-payable, item or discount total shows the raw "0", and any other zero
        // type reads "Free".
        if (listOf(
                "LOYALTY_PAYABLE", "ITEM_TOTAL", "DISCOUNT_TOTAL"
            ).contains(total?.type)
        ) {
            total?.price?.actualPrice
        } else {
            "Free"

        }
    } else {
        (if (total?.multiplier == "POSITIVE") "\u20b9" else "-\u20b9") + total?.price?.actualPrice
    }

}

/**
 * An unknown or null type returns an empty label. LOYALTY_USED and LOYALTY_PAYABLE share one
 * label, as do PAYABLE_AMOUNT_TOTAL and GRAND_TOTAL.
 */
fun getTotalItemKeyName(total: Total?): String {
    when (total?.type) {
        "PACKING_TOTAL" -> {
            return "Packing Fees"
        }

        "SHIPPING_TOTAL" -> {
            return "Delivery Fees"
        }

        "PAYABLE_AMOUNT_TOTAL" -> {
            return "Amount Payable"
        }

        "LOYALTY_USED" -> {
            return "Loyalty Points Redeem"
        }

        "LOYALTY_PAYABLE" -> {
            return "Loyalty Points Redeem"
        }

        "ITEM_TOTAL" -> {
            return "Total Amount"
        }

        "ORDER_ID" -> {
            return "Order ID:"
        }

        "ITEM_BILL" -> {
            return "Item Bill"
        }

        "AMOUNT_PAID" -> {
            return "Amount Paid:"

        }

        "DATE_TIME" -> {
            return "Date & Time:"
        }

        "GRAND_TOTAL" -> {
            return "Amount Payable"
        }

        "TOTAL_ITEMS" -> {
            return "Total Items :"
        }

        else -> return ""

    }
}
