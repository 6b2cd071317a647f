/*
 * Item content for a lazy list: each call looks up the instruction at index and draws
 * DeliveryInstructionItem with the shared click callback.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briberel.android.data.model.cartV2.DeliveryInstruction

class DeliveryInstructionItemContent(
    private val items: List<DeliveryInstruction>,
    private val onDeliveryInstructionClick: (DeliveryInstruction) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items or this throws; the LazyItemScope goes unused.
        val item = items[index]
        DeliveryInstructionItem(
            item,
            onDeliveryInstructionClick
        )
    }
}
