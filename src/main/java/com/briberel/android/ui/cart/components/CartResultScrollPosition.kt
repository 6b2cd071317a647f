package com.briberel.android.ui.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Layout callback that overwrites the shared scroll target each time the cart items are
 * positioned.
 */
internal class CartResultScrollPosition(
    private val scrollToPosition: MutableState<Float>,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // Remembers where the cart items start, measured from the root's top edge.
        scrollToPosition.value = coords.localToRoot(Offset.Zero).y
    }
}
