/*
 * Zero-argument callback that forwards to the view model's coupon removal, with no navigation.
 */
package com.briberel.android.ui.newcart

import kotlin.jvm.internal.Lambda

internal class RemoveCouponInCart(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.cartViewModel.removeCouponInCart()
    }
}
