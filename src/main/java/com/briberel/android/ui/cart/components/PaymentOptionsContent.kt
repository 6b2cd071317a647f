/*
 * Composable content that lays out the payment options as a lazy vertical list. It skips when the
 * composer reports its inputs unchanged and allows skipping. The rows come from a
 * PaymentOptionsLazyList built with the same options, default option and callbacks. Those
 * callbacks pass down through each PaymentItemsIndexedItem, so a dismiss or selection inside a row
 * reaches the lambdas given to this class.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.layout.a_2
import com.bumptech.glide.d_2
import com.briberel.android.data.model.cartV2.PaymentOption
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import lists.LazyColumns
import runtime.Composer
import runtime.ComposerImpl

internal class PaymentOptionsContent(
    paymentOptions: List<PaymentOption>,
    defaultPaymentOption: PaymentOption?,
    dismiss: () -> Unit, onSelectionChange: (PaymentOption) -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    private val paymentOptions = paymentOptions

    private val defaultPaymentOption = defaultPaymentOption

    private val dismiss = dismiss

    private val onSelectionChange = onSelectionChange

    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Most of the list parameters are passed as null or false. A new content builder is made
        // on each run and carries the captured options into the list.
        LazyColumns.lazyColumn(
            null,
            null,
            a_2.a(2, d_2.i(composer, 2131165427)),
            false,
            null,
            null,
            null,
            false,
            PaymentOptionsLazyList(paymentOptions, defaultPaymentOption, dismiss, onSelectionChange),
            composer,
            0,
            251
        )
    }
}
