/*
 * A no-argument callback that, on each call, builds an O_2 from scope.a.M_3() and either seeds
 * both MutableState holders or, once both hold a value, passes it to channel.k.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import U9.g_2

import W.MutableState

import l1.O_2
import l1.n_2

class CartLineItemClickAction(
    private val scope: n_2,
    private val start: MutableState<O_2?>,
    private val end: MutableState<O_2?>,
    private val channel: g_2
) : Function0<Unit> {

    override fun invoke() {
        val constraintSet = O_2(scope.a.M_3())
        // The first snapshot initialises both states; later ones go through the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // Copying start.value instead of constraintSet leaves both states on one instance; if
            // only one state was null, both are still overwritten.
            end.value = start.value
        } else {
            channel.k(constraintSet)
        }
    }
}
