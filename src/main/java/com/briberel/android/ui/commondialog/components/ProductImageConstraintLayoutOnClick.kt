package com.briberel.android.ui.commondialog.components

import U9.g_2
import W.d0_2
import kotlin.jvm.internal.Lambda
import l1.O_2
import l1.n_2

class ProductImageConstraintLayoutOnClick(
    private val scope: n_2,
    private val start: d0_2<Any?>,
    private val end: d0_2<Any?>,
    private val channel: g_2<O_2>,
) :
    Lambda<Unit>(0),
    () -> Unit {
    override operator fun invoke() {
        // Each click builds a fresh O_2 from scope.a, so two clicks never share an instance.
        val component1ConstraintLayout = O_2(scope.a.M_3())
        // Both states already hold a value: hand the new one to the channel instead
        if (start.value != null && end.value != null) {
            channel.k(component1ConstraintLayout)
        } else {
            start.value = component1ConstraintLayout
            // Both states now hold the same instance, so the next click goes to the channel
            // branch.
            end.value = start.value
        }
    }
}
