/*
 * Turns a slot tap into a view-model request. The clicked id from the callback goes into the
 * request along with the group id and option of the delivery mode this action was built with.
 */
package com.briberel.android.ui.newcart.components

import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.data.model.cartV3.slot.SelectSlotTimeRequest
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class SlotClickAction(private val cartViewModel: NewCartViewModel, private val deliverMode: CartV3DeliveryMethod, private val onSlotClick: () -> Unit,) : (String) -> Unit {

    override fun invoke(itemClick: String) {
        cartViewModel.updatedSelectedSlotForDeliveryMode(
            SelectSlotTimeRequest(
                deliveryGroupId = deliverMode.deliveryGroupId,
                deliveryMethod = deliverMode.deliveryOption,
                shippingMethod = "",
                id = itemClick
            )
        )

        // Called after the view-model update has been requested, on every tap.
        onSlotClick()
    }
}
