/*
 * Lists the delivery slots of the date chosen by mainSelectedIndex, one NewSlotItem1 per slot.
 * Because it reads the shared MutableState, changing the date tab recomposes it with the new
 * date's slots. Each slot gets a SlotClickAction built from the same view model, delivery mode and
 * onSlotClick. The action takes the slot id from the string passed to its callback.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

class DeliveryModeSlotsItem(private val deliverMode: CartV3DeliveryMethod, private val mainSelectedIndex: MutableState<Int>, private val cartViewModel:NewCartViewModel,
                            private val onSlotClick: () -> Unit,) :
    @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(lazyRow: LazyItemScope) {
        // Assumes mainSelectedIndex.value is a valid position in dateWiseSlots. The list is
        // indexed directly, with no bounds check.
        if (deliverMode.dateWiseSlots[mainSelectedIndex.value]?.deliverySlots != null) {
            // A slot is drawn only when its isEnabled is non-null. A false value still draws the
            // slot and passes false on, and a null value skips it.
            deliverMode.dateWiseSlots[mainSelectedIndex.value]?.deliverySlots!!.forEachIndexed { index, slot ->
                deliverMode.dateWiseSlots[mainSelectedIndex.value]?.deliverySlots!!.get(
                    index
                )?.isEnabled?.let {
                    // A null isSelected is shown as not selected.
                    NewSlotItem1(
                        time = deliverMode.dateWiseSlots[mainSelectedIndex.value]?.deliverySlots!!.get(
                            index
                        )?.slotId.toString(),
                        description = deliverMode.dateWiseSlots[mainSelectedIndex.value]?.deliverySlots!!.get(
                            index
                        )?.description.toString(),
                        isSelected = deliverMode.dateWiseSlots[mainSelectedIndex.value]?.deliverySlots!!.get(
                            index
                        )?.isSelected ?: false,
                        isEnabled = it,
                        itemClick = SlotClickAction(cartViewModel,deliverMode,onSlotClick)
                    )
                }
            }
        }
    }
}
