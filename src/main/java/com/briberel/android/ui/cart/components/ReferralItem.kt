/*
 * Renders the referral and coupon section as lazy-list item content, showing the cart's applied
 * coupons with handlers for opening referrals and removing a coupon.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.briberel.android.data.model.cartV2.CartDetailsResponse

internal class ReferralItem(
    private val fetchCartResponse: CartDetailsResponse?,
    private val onReferralClick: () -> Unit,
    private val onRemoveCoupon: () -> Unit,
) : Function3<LazyItemScope?, Composer?, Int?, Unit> {
    @Composable
    override fun invoke(
        `$this$item`: LazyItemScope?,
        `$composer`: Composer?,
        `$changed`: Int?,
    ) {
        // appliedCoupons is null whenever the cart response is null; both click handlers are
        // forwarded without being called here.
        ApplyReferral(
            appliedCoupons = fetchCartResponse?.appliedCoupons,
            onReferralClick = onReferralClick,
            onRemoveCoupon = onRemoveCoupon,
        )
    }
}
