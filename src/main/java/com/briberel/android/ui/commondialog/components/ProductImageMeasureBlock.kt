/*
 * Forwards each measurement call to measurer.h, passing the given state together with the
 * measurables list fixed at construction.
 */
package com.briberel.android.ui.commondialog.components

import G0.a0_2
import kotlin.jvm.internal.Lambda
import l1.A_2

class ProductImageMeasureBlock(
    private val measurer: A_2,
    private val measurables: List<*>,
) :
    Lambda<Unit>(1),
    (a0_2) -> Unit {
    override operator fun invoke(state: a0_2) {
        measurer.h(state, measurables)
    }
}
