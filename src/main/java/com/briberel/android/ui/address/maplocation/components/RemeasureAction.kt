/*
 * Flips the held boolean on every call, from false to true or true to false, and sets
 * constraintSet.d to true.
 */
package com.briberel.android.ui.address.maplocation.components

import W.d0_2
import l1.r_2

internal class RemeasureAction(private val remeasureRequesterState: d0_2<Boolean>, private val constraintSet: r_2) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !(remeasureRequesterState.value as Boolean)
        constraintSet.d = true
    }
}
