package com.briberel.android.ui.newcart.components

import U9.g_2
import W.d0_2
import l1.O_2
import l1.n_2

class ReferenceAction(
    private val scope: n_2,
    private val start: d0_2<Any?>,
    private val end: d0_2<Any?>,
    private val channel: g_2<Any>
) : Function0<Unit> {
    override fun invoke() {
        val it = O_2(scope.a.M_3())
        // Once both states are set, later values go to the channel instead
        if (start.value != null && end.value != null) {
            channel.k(it)
        } else {
            start.value = it
            // end copies start, so after the first call both are non-null and every later value
            // goes to the channel.
            end.value = start.value
        }
    }
}
