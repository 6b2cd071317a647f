/*
 * Adds the date-tab row for a delivery mode to a lazy list as a single item whose content is
 * DeliveryModeItemLazyItem.
 */
package com.briberel.android.ui.newcart.components

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.briberel.android.data.model.cartV3.CartV3DeliveryMethod

class DeliveryModeItemLazyRow(private val deliverMode: CartV3DeliveryMethod, private val mainSelectedIndex: MutableState<Int>,) :
    LazyListScope.() -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // The catch only covers registering the item. The item's content composes later, outside
        // this try, so its exceptions are not caught here.
        try {
            lazyRow.item(
                content = DeliveryModeItemLazyItem(
                    deliverMode,
                    mainSelectedIndex
                )
            )
        } catch (ex: Exception) {
            Log.d("", ex.toString())
        }
    }
}
