/*
 * Adds the slot list for the selected date as one lazy item whose content is
 * DeliveryModeSlotsItem. It adds nothing unless three checks pass in order.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.briberel.android.data.model.cartV3.CartV3DateWiseSlot
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class DeliveryModeSlotsLazyRow(private val selectedTodayTommorowList: CartV3DateWiseSlot?, private val deliverMode: CartV3DeliveryMethod,
                               private val mainSelectedIndex: MutableState<Int>,
                               private val cartViewModel:NewCartViewModel, private val onSlotClick: () -> Unit,) :
    LazyListScope.() -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // selectedTodayTommorowList is used only as a gate. When it is null, no item is added, and
        // its contents are never read.
        if (selectedTodayTommorowList != null) {
            if (deliverMode.dateWiseSlots.isNullOrEmpty().not()){
                // Checks the same expression DeliveryModeSlotsItem checks, so no empty item is
                // added when the chosen date has no slot list.
                if (deliverMode.dateWiseSlots[mainSelectedIndex.value]?.deliverySlots != null) {
                    lazyRow.item(
                        content = DeliveryModeSlotsItem(deliverMode,mainSelectedIndex,cartViewModel,onSlotClick)
                    )
                }
            }
        }
    }
}
