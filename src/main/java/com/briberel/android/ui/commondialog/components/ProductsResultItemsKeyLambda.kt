/*
 * Turns an index into a list key by passing the index and items[index] to key; an index outside
 * items throws during the list lookup.
 */
package com.briberel.android.ui.commondialog.components

import kotlin.jvm.internal.Lambda

class ProductsResultItemsKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1),
    (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key.invoke(index, items[index])
}
