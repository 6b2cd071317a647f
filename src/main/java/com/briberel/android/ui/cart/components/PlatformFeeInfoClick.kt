/*
 * Returns a no-argument click handler that sends "Platform Fee", the description (empty if null)
 * and the icon URL to priceInfoClick, and does nothing without an icon URL.
 */
package com.briberel.android.ui.cart.components

import com.briberel.android.data.model.cartV2.CartTotal

internal fun PlatformFeeInfoClick(
    item: CartTotal,
    priceInfoClick: (String, String, String) -> Unit,
) = {
    val iconUrl = item.info?.iconUrl
    if (iconUrl != null) {
        priceInfoClick(
            "Platform Fee",
            item.info?.description ?: "",
            iconUrl,
        )
    }
}
