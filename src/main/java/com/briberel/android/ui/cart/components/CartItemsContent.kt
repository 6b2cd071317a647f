/*
 * Renders the cart lines as lazy-list item content and records where they sit on screen. Each time
 * CartItems is laid out, a position callback writes its top offset into the shared
 * scrollToPosition state, so other code holding that state can read it and scroll there.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import com.briberel.android.data.model.cartV2.CartDetailsResponse
import com.briberel.android.data.model.cartV2.CartLine

internal class CartItemsContent(
    private val cartLines: List<CartLine>,
    private val onButtonClick: (String, Int) -> Unit,
    private val outletId: String?,
    private val fetchCartResponse: CartDetailsResponse?,
    private val scrollToPosition: MutableState<Float>,
) : Function3<LazyItemScope?, Composer?, Int?, Unit> {
    @Composable
    override fun invoke(
        `$this$item`: LazyItemScope?,
        `$composer`: Composer?,
        `$changed`: Int?,
    ) {
        // Created without keys, so the callback built on first composition, holding the state
        // object passed then, is reused across recompositions.
        val scrollCallback = remember { CartResultScrollPosition(scrollToPosition) }
        // On every layout pass the modifier stores the list's root-relative top y; for example,
        // items placed 340 px below the root top leave 340f in scrollToPosition.
        CartItems(
            cartLines,
            onButtonClick,
            outletId,
            fetchCartResponse,
            Modifier.Companion.onGloballyPositioned(scrollCallback),
        )
    }
}
