/*
 * Per-slot item body for a lazy list. It takes the slot at the given index within the date picked
 * by selectedIndexDelegate and draws a NewSlotItem1 with that slot's id, description, selected and
 * enabled flags. It wires clicks to a new SlotSelectAction.
 */
package com.briberel.android.ui.newcart.components

import W.d0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

internal class SlotItemsContent(
    private val deliverMode: CartV3DeliveryMethod,
    private val selectedIndexDelegate: d0_2<Int>,
    private val cartViewModel: NewCartViewModel,
    private val onSlotClick: () -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(items: LazyItemScope, index: Int, composer: Composer, i: Int) {
        // Nothing to redraw while neither the scope nor the index changed
        var changed = i
        // When the caller left these bits empty, they are filled from composer.changed(index): i =
        // 0 with an unchanged index gives changed = 16, and 16 and 721 is 16, not 144, so the body
        // runs.
        if ((i and 112) == 0) {
            changed = i or (if (composer.changed(index)) 32 else 16)
        }
        // With i = 128 and an unchanged index, changed is 144 and the body is skipped whenever the
        // composer is skipping.
        if ((changed and 721) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val selectedIndex by selectedIndexDelegate
        if (deliverMode.dateWiseSlots[selectedIndex]?.deliverySlots != null) {
            // A slot whose isEnabled is null draws nothing, because let runs only on a non-null
            // flag; a null isSelected is shown as false.
            deliverMode.dateWiseSlots[selectedIndex]?.deliverySlots!![index]?.isEnabled?.let {
                NewSlotItem1(
                    deliverMode.dateWiseSlots[selectedIndex]?.deliverySlots!![index]?.slotId.toString(),
                    deliverMode.dateWiseSlots[selectedIndex]?.deliverySlots!![index]?.description.toString(),
                    deliverMode.dateWiseSlots[selectedIndex]?.deliverySlots!![index]?.isSelected ?: false,
                    it,
                    SlotSelectAction(cartViewModel, deliverMode, onSlotClick),
                    composer,
                    0,
                )
            }
        }
    }
}
