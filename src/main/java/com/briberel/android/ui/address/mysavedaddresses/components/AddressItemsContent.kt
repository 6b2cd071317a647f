/*
 * Renders one saved-address row by handing the whole list, the row index and both click callbacks
 * to AddressItem.
 */
package com.briberel.android.ui.address.mysavedaddresses.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briberel.android.data.model.address.Addresses

internal class AddressItemsContent(
    private val addresses: List<Addresses>?,
    private val deleteClick: (position: Int, Addresses?) -> Unit,
    private val defaultClick: (position: Int, Addresses, Boolean) -> Unit
) {
    @Composable
    fun invoke(items: LazyItemScope, it: Int) {
        // Only the list, index and callbacks reach AddressItem; the scope argument is not passed
        // on.
        AddressItem(addresses, it, deleteClick, defaultClick)
    }
}
