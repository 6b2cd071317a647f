/*
 * Content type function for the payment option rows: it returns null for every index.
 */
package com.briberel.android.ui.cart.components

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import com.briberel.android.data.model.cartV2.PaymentOption

class PaymentItemsIndexedContentType(items: List<PaymentOption>) : Lambda<Any?>(1), Function1<Int, Any?> {

    private val items = items

    override fun invoke(index: Int): Any? {
        // The lookup has no other effect, but an index outside the list throws before null is
        // returned.
        items[index]
        return null
    }
}
