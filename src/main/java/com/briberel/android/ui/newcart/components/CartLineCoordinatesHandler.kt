/*
 * Each time it is invoked with layout coordinates, writes the y component of
 * coordinates.M(Offset.Zero) into the shared scrollToPosition state, replacing any earlier value.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

internal class CartLineCoordinatesHandler(
    private val scrollToPosition: MutableState<Float?>,
) : ((LayoutCoordinates) -> Unit) {

    override operator fun invoke(coordinates: LayoutCoordinates) {
        scrollToPosition.value = coordinates.M(Offset.Zero).y
    }

}
