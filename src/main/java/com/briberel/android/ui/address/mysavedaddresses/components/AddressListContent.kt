/*
 * Fills a lazy list with one row per saved address, each drawn through a single shared
 * AddressItemsContent.
 */
package com.briberel.android.ui.address.mysavedaddresses.components

import androidx.compose.foundation.lazy.LazyListScope
import com.briberel.android.data.model.address.Addresses

internal class AddressListContent(
    private val addresses: List<Addresses>?,
    private val deleteClick: (position: Int, Addresses?) -> Unit,
    private val defaultClick: (position: Int, Addresses, Boolean) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null list adds no rows.
        addresses?.size?.let { size ->
            val itemContent = AddressItemsContent(addresses, deleteClick, defaultClick)
            // Three addresses give items(3), with row indices 0, 1 and 2.
            lazyColumn.items(size) { itemContent.invoke(this, it) }
        }
    }
}
