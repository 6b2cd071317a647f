/*
 * Slot click handler that sends the chosen slotId, with the method's group, option and an empty
 * third field, to NewCartViewModel and then calls onSlotClick.
 */
package com.briberel.android.ui.newcart.components

import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.data.model.cartV3.slot.SelectSlotTimeRequest
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

internal class SlotSelectAction(
    private val cartViewModel: NewCartViewModel,
    private val deliverMode: CartV3DeliveryMethod,
    private val onSlotClick: () -> Unit,
) : (String) -> Unit {
    override fun invoke(slotId: String) {
        // Unlike DeliveryModeSelectAction, there is no isEnabled check here, so any gating has to
        // happen before this is invoked.
        cartViewModel.updatedSelectedSlotForDeliveryMode(
            SelectSlotTimeRequest(
                deliverMode.deliveryGroupId,
                deliverMode.deliveryOption,
                "",
                slotId,
            ),
        )
        // Called only after the view model call has returned.
        onSlotClick()
    }
}
