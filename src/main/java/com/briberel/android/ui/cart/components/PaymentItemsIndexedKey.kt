package com.briberel.android.ui.cart.components

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import com.briberel.android.data.model.cartV2.PaymentOption

/**
 * Turns a key function of (index, item) into a lookup by index alone.
 */
class PaymentItemsIndexedKey(
    key: (
        index: Int, item: PaymentOption
    ) -> Any?,
    items: List<PaymentOption>
) :
    Lambda<Any?>(1), Function1<Int, Any?> {

    private val key = key

    private val items = items

    override fun invoke(index: Int): Any? {
        // The index must be within items; otherwise the list access throws.
        return key.invoke(index, items[index])
    }
}
