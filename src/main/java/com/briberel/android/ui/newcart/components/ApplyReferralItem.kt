/*
 * Adapts the referral and coupon row as a lazy-list item: each composition reads the applied
 * coupon from the shared cart response state and passes it, with both click callbacks, to
 * NewApplyReferral.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource

internal class ApplyReferralItem(private val fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
                                 private val onReferralClick: () -> Unit, private val onRemoveCoupon: () -> Unit) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val appliedCoupon = fetchCartResponse.value?.data?.appliedCoupon
        // Keyed on the callback, so this wrapper stays the same instance across recompositions
        // until a different callback is supplied.
        val onApplyClick = remember(onReferralClick) { { onReferralClick() } }
        val onRemoveClick = remember(onRemoveCoupon) { { onRemoveCoupon() } }
        NewApplyReferral(
                coupon = appliedCoupon,
                onReferralClick = onApplyClick,
                onRemoveCoupon = onRemoveClick
        )
    }

}
