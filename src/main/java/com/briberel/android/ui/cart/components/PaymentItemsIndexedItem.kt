/*
 * Renders one row of the payment options list. From the incoming changed mask and the composer it
 * works out whether the scope and index changed. If both are reported unchanged it may skip.
 * Otherwise it draws SelectPaymentMethodWidgetHorizontal for items[index], along with the default
 * option and both callbacks. PaymentOptionsLazyList wraps an instance of it as the content of each
 * list row.
 */
package com.briberel.android.ui.cart.components

import com.briberel.android.data.model.cartV2.PaymentOption
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import render.LazyItemScope
import runtime.Composer
import runtime.ComposerImpl

class PaymentItemsIndexedItem(
    items: List<PaymentOption>,
    defaultPaymentOption: PaymentOption?,
    dismiss: () -> Unit,
    onSelectionChange: ((PaymentOption) -> Unit)?
) :
    Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    private val items = items

    private val defaultPaymentOption = defaultPaymentOption

    private val dismiss = dismiss

    private val onSelectionChange = onSelectionChange

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Fold the scope and index change state into the dirty mask
        val dirty = if ((changed and 6) == 0) {
            (if ((composer as ComposerImpl).changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // The test reads the caller's index bits from changed, but the result is merged into
        // dirty. 32 marks the index as changed and 16 marks it as unchanged.
        val checked = if ((changed and 0x30) == 0) {
            dirty or (if ((composer as ComposerImpl).changedInt(index)) 32 else 16)
        } else {
            dirty
        }
        // Skipping needs bits 0x80, 0x10 and 0x2 set and bit 0x1 clear. For example, with changed
        // = 0 and no reported changes, checked = 2 | 16 = 18, and 18 and 0x93 = 18, not 146, so
        // the row recomposes.
        if ((checked and 0x93) == 146) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // An index outside items throws here.
        val option = items[index]
        val composerImpl = composer as ComposerImpl
        // This replaceable group must be closed by the end(false) call after the widget.
        composerImpl.startReplaceableGroup(-2012556895)
        SelectPaymentMethodWidgetHorizontal(
            option,
            defaultPaymentOption,
            dismiss,
            onSelectionChange,
            composerImpl,
            72
        )
        composerImpl.end(false)
    }
}
