package com.briberel.android.ui.newcart.components

import com.briberel.android.data.model.cartV3.CartV3CartLine

/**
 * The message shown for the unavailable lines: the first alert message the lines carry, or an
 * empty text when none of them has one.
 */
internal fun getLineUnavailableMessage(cartLines: List<CartV3CartLine>): String =
    cartLines.firstNotNullOfOrNull { line -> line.cartLineAlerts?.firstOrNull()?.message }.orEmpty()
