/*
 * Handles a tap on a delivery mode. When the mode is enabled and not yet selected, it asks the
 * view model to select that mode's first slot of its first date, then runs onSlotClick.
 */
package com.briberel.android.ui.newcart.components

import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.data.model.cartV3.slot.SelectSlotTimeRequest
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class DeliveryModeSelectAction(private val deliverMode: CartV3DeliveryMethod, private val cartViewModel: NewCartViewModel, private val onSlotClick: () -> Unit,) :
    () -> Unit {
    override fun invoke() {
        // Both flags are nullable Booleans, so a null isEnabled or isSelected counts as neither
        // true nor false and the tap does nothing.
        if (deliverMode.isEnabled == true && deliverMode.isSelected == false) {
            val firstAvailableSlot =
                deliverMode.dateWiseSlots?.firstOrNull()?.deliverySlots?.firstOrNull()
            cartViewModel.updatedSelectedSlotForDeliveryMode(
                SelectSlotTimeRequest(
                    deliveryGroupId = deliverMode.deliveryGroupId,
                    deliveryMethod = deliverMode.deliveryOption,
                    shippingMethod = "",
                    id = firstAvailableSlot?.slotId
                )
            )

            // Runs only after the view-model update has been requested, and only inside the
            // enabled-and-unselected branch.
            onSlotClick()
        }
    }
}
