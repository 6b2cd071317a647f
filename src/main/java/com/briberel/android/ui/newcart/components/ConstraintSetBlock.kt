/*
 * Adapts measurer into a scope callback that forwards both to Q_2.a.
 */
package com.briberel.android.ui.newcart.components

import P0.u_2
import l1.A_2
import l1.Q_2

class ConstraintSetBlock(private val measurer: A_2) : Function1<u_2, Unit> {
    override fun invoke(scope: u_2) {
        Q_2.a(scope, measurer)
    }
}
