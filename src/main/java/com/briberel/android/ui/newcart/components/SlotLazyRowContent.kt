/*
 * Builds the slot lazy row by passing a fixed singleton lambda to A0.a_2.n, then an item block
 * with one SlotItemsContent per delivery slot of the date chosen through
 * mainSelectedIndexDelegate, then a second fixed lambda.
 */
package com.briberel.android.ui.newcart.components

import W.a0_2
import W.d0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.getValue
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

internal class SlotLazyRowContent(
    private val deliverMode: CartV3DeliveryMethod,
    private val mainSelectedIndexDelegate: a0_2,
    private val selectedIndexDelegate: d0_2,
    private val cartViewModel: NewCartViewModel,
    private val onSlotClick: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        A0.a_2.n(lazyRow, `ComposableSingletons$NewCartV3ResultKt`.`lambda_8$app_prodRelease`)
        // With no dates, the index lookup is skipped and only the two fixed lambdas are passed.
        if (deliverMode.dateWiseSlots.isNotEmpty()) {
            val mainSelectedIndex by mainSelectedIndexDelegate
            // The item count comes from the date at mainSelectedIndex, so three slots there give
            // three items; a null date or null slot list adds none.
            deliverMode.dateWiseSlots[mainSelectedIndex]?.deliverySlots
                ?.let { items ->
                    A0.a_2.p(lazyRow,
                        items.size,
                        null,
                        e0.d_2(215252381, true, SlotItemsContent(deliverMode, selectedIndexDelegate, cartViewModel, onSlotClick)),
                        6)
                }
        }
        // Runs whether or not slot items were added, so the trailing lambda always follows them.
        A0.a_2.n(lazyRow, `ComposableSingletons$NewCartV3ResultKt`.`lambda_9$app_prodRelease`)
    }
}
