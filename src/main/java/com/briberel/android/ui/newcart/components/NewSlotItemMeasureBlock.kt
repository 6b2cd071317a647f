/*
 * Each time it is invoked with a scope, passes that scope and the fixed list of measurables given
 * at construction to measurer.h.
 */
package com.briberel.android.ui.newcart.components

import G0.a0_2
import androidx.compose.ui.layout.Measurable
import androidx.constraintlayout.compose.Measurer

class NewSlotItemMeasureBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (a0_2) -> Unit {

    override fun invoke(scope: a0_2) {
        measurer.h(scope, measurables)
    }

}
