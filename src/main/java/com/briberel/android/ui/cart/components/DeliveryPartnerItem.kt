/*
 * Renders the delivery-partner button as lazy-list item content, wrapping the bottom-sheet opener
 * in a callback object before handing it to the button.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

internal class DeliveryPartnerItem(
    private val openDeliveryInstructionBottomsheet: () -> Unit,
) : Function3<LazyItemScope?, Composer?, Int?, Unit> {
    @Composable
    override fun invoke(
        `$this$item`: LazyItemScope?,
        `$composer`: Composer?,
        `$changed`: Int?,
    ) {
        // Keyed on the opener, so a new wrapper is built only when a different function is passed,
        // and the button gets the same instance across recompositions.
        val onClick = remember(openDeliveryInstructionBottomsheet) {
            DeliveryPartnerOpenCallback(openDeliveryInstructionBottomsheet)
        }
        DeliveryPartnerButton(onClick)
    }
}
