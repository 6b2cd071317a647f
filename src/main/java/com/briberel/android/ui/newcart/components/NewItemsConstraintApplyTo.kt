/*
 * Wraps a measurer as a callback that passes each given state, together with that measurer, to
 * Q_2.a.
 */
package com.briberel.android.ui.newcart.components

import P0.u_2
import l1.A_2
import l1.Q_2

private class NewItemsConstraintApplyTo(
    private val measurer: A_2
) : Function1<u_2, Unit> {
    override fun invoke(state: u_2) {
        Q_2.a(state, measurer)
    }
}
