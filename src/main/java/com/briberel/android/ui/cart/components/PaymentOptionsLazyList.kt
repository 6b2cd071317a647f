/*
 * Builds the payment options list inside a lazy list scope. It registers one item per payment
 * option, each with a null content type and a composable row that renders PaymentItemsIndexedItem.
 * Every call creates new helper objects bound to the current options and callbacks.
 */
package com.briberel.android.ui.cart.components

import com.briberel.android.data.model.cartV2.PaymentOption
import composables.ComposableLambdaImpl
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import lazylist.LazyListContent
import render.LazyListScope

internal class PaymentOptionsLazyList(
    paymentOptions: List<PaymentOption>,
    defaultPaymentOption: PaymentOption?,
    dismiss: () -> Unit, onSelectionChange: (PaymentOption) -> Unit
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    private val paymentOptions = paymentOptions

    private val defaultPaymentOption = defaultPaymentOption

    private val dismiss = dismiss

    private val onSelectionChange = onSelectionChange

    override fun invoke(scope: LazyListScope) {
        // The item count equals the option count, so an empty list adds no rows.
        val size = paymentOptions.size
        val contentType = PaymentItemsIndexedContentType(paymentOptions)
        val item = PaymentItemsIndexedItem(
            items = paymentOptions,
            defaultPaymentOption = defaultPaymentOption,
            dismiss = dismiss, onSelectionChange = onSelectionChange
        )
        // The row renderer is wrapped in a composable lambda under a fixed group key, so the list
        // can compose it for each index.
        val itemContent = ComposableLambdaImpl(-1091073711, true, item)
        // Items are added without a key
        (scope as LazyListContent).items(size, null, contentType, itemContent)
    }
}
