/*
 * Zero-argument callback that clears the applied coupon in the fragment's view model, then
 * navigates to the apply-coupons destination.
 */
package com.briberel.android.ui.newcart

import com.briberel.android.R
import kotlin.jvm.internal.Lambda

internal class ApplyCouponsNavigation(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.cartViewModel.clearAppliedCoupon()
        fragment.navController.navigate(
            R.id.action_global_to_apply_coupons_fragment,
            null,
            null,
        )
    }
}
