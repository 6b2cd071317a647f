/*
 * Turns a measurer and a measurables list into a function that passes each given scope, with that
 * list, to measurer.h.
 */
package com.briberel.android.ui.newcart.components

import G0.a0_2
import l1.A_2

private class ConstraintMeasureBlock(
    private val measurer: A_2,
    private val measurables: List<*>
) : (a0_2) -> Unit {

    override fun invoke(scope: a0_2) = measurer.h(
        scope,
        measurables
    )
}
