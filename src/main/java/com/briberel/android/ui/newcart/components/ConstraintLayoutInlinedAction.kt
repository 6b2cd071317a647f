/*
 * Zero-argument callback that, when invoked, passes the stored constraintSet to channel.k.
 */
package com.briberel.android.ui.newcart.components

import U9.g_2
import l1.p_2

class ConstraintLayoutInlinedAction(
    private val channel: g_2,
    private val constraintSet: p_2
) : () -> Unit {
    override fun invoke() {
        channel.k(constraintSet)
    }
}
