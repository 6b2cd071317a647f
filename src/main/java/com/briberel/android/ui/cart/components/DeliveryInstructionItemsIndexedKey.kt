/*
 * Key callback for indexed lazy items that passes each index, together with its item, to the
 * supplied key function.
 */
package com.briberel.android.ui.cart.components

internal class DeliveryInstructionItemsIndexedKey(
    private val key: Function2<Any, Any, Any>,
    private val items: List<Any>
) : Function1<Any, Any> {
    fun invoke(index: Int): Any {
        return key(index, items[index])
    }

    /**
     * The untyped entry point unboxes any Number to Int; a non-numeric argument fails the cast.
     */
    override fun invoke(index: Any): Any {
        return invoke((index as Number).toInt())
    }
}
