/*
 * Builds a new O_2 from scope.a.M_3() on every call and sends it either to start and end or to the
 * channel.
 */
package com.briberel.android.ui.address.maplocation.components

import U9.g_2
import W.d0_2
import l1.O_2
import l1.n_2

internal class ConstraintSetupAction(private val scope: n_2, private val start: d0_2<O_2?>, private val end: d0_2<O_2?>, private val channel: g_2<O_2?>) : () -> Unit {
    override fun invoke() {
        val params = O_2(scope.a.M_3())
        // Both must be non-null for the object to reach the channel; if either is null, both are
        // overwritten with the same new object.
        if (start.value != null && end.value != null) {
            channel.k(params)
        } else {
            start.value = params
            end.value = params
        }
    }
}
