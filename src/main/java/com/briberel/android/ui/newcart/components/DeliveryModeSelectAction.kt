/*
 * Click handler for a delivery method: when the method is enabled, it asks NewCartViewModel to
 * select a slot for it and then runs onSlotClick.
 */
package com.briberel.android.ui.newcart.components

import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.data.model.cartV3.slot.SelectSlotTimeRequest
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

internal class DeliveryModeSelectAction(
    private val deliverMode: CartV3DeliveryMethod,
    private val cartViewModel: NewCartViewModel,
    private val onSlotClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // isEnabled is nullable, so only an explicit true proceeds; false or null does nothing at
        // all.
        if (deliverMode.isEnabled == true) {
            // The request carries the group and option, an empty third field and the first slot of
            // the first date, or null when either list is missing or empty.
            cartViewModel.updatedSelectedSlotForDeliveryMode(
                SelectSlotTimeRequest(
                    deliverMode.deliveryGroupId,
                    deliverMode.deliveryOption,
                    "",
                    deliverMode.dateWiseSlots?.firstOrNull()?.deliverySlots?.firstOrNull()?.slotId
                ),
            )
            onSlotClick()
        }
    }
}
