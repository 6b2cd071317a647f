package com.briberel.android.ui.commondialog.components

import kotlin.jvm.internal.Lambda

/**
 * An out-of-range index fails here the same way as in ProductsResultItemsKeyLambda.
 */
class ProductsResultItemsTypeLambda(
    private val items: List<Any?>,
) : Lambda<Any?>(1),
    (Int) -> Any? {
    // Every item has the same (null) content type; the index is still looked up
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
