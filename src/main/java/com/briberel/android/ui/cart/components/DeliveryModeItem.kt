/*
 * Renders the delivery-mode section for an outlet as lazy-list item content; the item scope,
 * composer and change flags given to invoke are not used.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.briberel.android.data.model.cartV2.DeliveryMethod
import com.briberel.android.data.model.cartV2.OutletInfo

internal class DeliveryModeItem(
    private val outletInfo: OutletInfo,
    private val deliveryMethods: List<DeliveryMethod>?,
) : Function3<LazyItemScope?, Composer?, Int?, Unit> {
    @Composable
    override fun invoke(
        `$this$item`: LazyItemScope?,
        `$composer`: Composer?,
        `$changed`: Int?,
    ) {
        // deliveryMethods may be null and is forwarded unchanged, while outletInfo is always
        // non-null.
        DeliveryMode(outletInfo, deliveryMethods)
    }
}
