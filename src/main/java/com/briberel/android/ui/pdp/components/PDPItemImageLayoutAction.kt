/*
 * Takes a new O_2 snapshot of scope.a.M_3() on every call. While start or end is still null, both
 * are set to that one snapshot. Once both hold a value, every later snapshot goes to channel.k.
 */
package com.briberel.android.ui.pdp.components

import U9.g_2
import W.d0_2
import kotlin.jvm.internal.Lambda
import l1.O_2
import l1.n_2

class PDPItemImageLayoutAction(
    private val scope: n_2,
    private val start: d0_2,
    private val end: d0_2,
    private val channel: g_2
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Snapshot of the constraints built by the scope
        val constraintSet = O_2(scope.a.M_3())

        // A pair with only one null value is treated as unset, and both values are overwritten.
        if (start.value != null && end.value != null) {
            channel.k(constraintSet)
        } else {
            start.value = constraintSet
            end.value = start.value
        }
    }
}
