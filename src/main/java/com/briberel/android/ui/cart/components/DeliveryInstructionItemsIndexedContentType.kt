/*
 * Content-type callback for indexed lazy items: it indexes items, which throws for a bad index,
 * and returns null for every item.
 */
package com.briberel.android.ui.cart.components

internal class DeliveryInstructionItemsIndexedContentType(
    private val items: List<Any>
) : Function1<Any, Any?> {
    override fun invoke(index: Any): Any? {
        items[(index as Number).toInt()]
        return null
    }
}
