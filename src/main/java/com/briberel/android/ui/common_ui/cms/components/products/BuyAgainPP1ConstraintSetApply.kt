/*
 * When invoked, passes its stored constraintSet to channel.k and keeps no other state.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import U9.g_2
import l1.p_2

class BuyAgainPP1ConstraintSetApply(private val channel: g_2<p_2>, private val constraintSet: p_2) : () -> Unit {
    override fun invoke() {
        channel.k(constraintSet)
    }
}
