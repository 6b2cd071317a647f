/*
 * Wraps a call that hands the stored constraint set to the channel's k method, so the pair can be
 * passed around as a no-argument function.
 */
package com.briberel.android.ui.newcart.components

import U9.g_2
import l1.p_2

class ConstraintSetAction(private val channel:g_2, private val constraintSet: p_2) :
    () -> Unit {
    override fun invoke() {
       channel.k(constraintSet)
    }
}
