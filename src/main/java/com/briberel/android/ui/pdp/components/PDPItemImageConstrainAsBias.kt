/*
 * Single stateless block. It links d and f to the parent's d and f through a(...), and e and g to
 * parent.e and parent.g through j(...), all with zero margins. It then stores the same e_2(0.5f)
 * value under both "hRtlBias" and "vBias" in constraintScope.b.
 */
package com.briberel.android.ui.pdp.components

import kotlin.jvm.internal.Lambda
import l1.f_2
import q1.e_2

internal object PDPItemImageConstrainAsBias : Lambda<Unit>(1), (f_2) -> Unit {

    override fun invoke(constraintScope: f_2) {
        // Center within the parent
        val parent = constraintScope.c
        val parentStart = parent.d
        val margin = 0f
        constraintScope.d.a(parentStart, margin, margin)
        constraintScope.f.a(parent.f, margin, margin)
        val container = constraintScope.b
        container.L("hRtlBias", e_2(0.5f))

        constraintScope.e.j(parent.e, margin, margin)
        constraintScope.g.j(parent.g, margin, margin)
        container.L("vBias", e_2(0.5f))
    }
}
