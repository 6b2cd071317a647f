/*
 * Keeps one stored composable lambda that, unless its changed flags trigger an early return, emits
 * a single layout node with no children. The node gets a measure policy from D.y0_2.b and a
 * modifier built from the dimen_9 and dimen_30 resources.
 */
package com.briberel.android.ui.orderDetails.components

import W.o_2
import W.s_2
import com.briberel.android.R

internal object `ComposableSingletons$RefundStatuseKt` {

    internal val lambda_1: Function2<*, *, *> = e0.d_2(-1496691261, false, body@{ composer: o_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return@body
            }
        }
        val verticalAlignment: j0.h_2 = j0.b_2.y
        val modifierCompanion: j0.o_2 = j0.o_2.b
        val vertical = com.bumptech.glide.d_2.i(composer, R.dimen.dimen_30)
        val rowModifier: j0.r_2 = androidx.compose.foundation.layout.a_2.j(
            modifierCompanion,
            com.bumptech.glide.d_2.i(composer, R.dimen.dimen_9),
            vertical
        )
        val measurePolicy: D.A0_2 = D.y0_2.b(D.m_2.a, verticalAlignment, composer, 48)
        val composerImpl = composer as s_2
        // The hash is read before the node is emitted and is compared against J() further down.
        val compositeKeyHash = composerImpl.P
        val localMap: W.l0_2 = composerImpl.n()
        val materializedModifier: j0.r_2 = j0.a_2.d(composer, rowModifier)
        val nodeConstructor: I0.i = I0.j_2.b
        // Emits a layout node without children, using the measure policy and padded modifier.
        if (composerImpl.a !is W.f_2) {
            W.e_2.K()
            throw NullPointerException()
        }
        composerImpl.Y()
        // When O is true a node is created through nodeConstructor; otherwise h0() is called
        // instead.
        if (composerImpl.O) {
            composerImpl.m(nodeConstructor)
        } else {
            composerImpl.h0()
        }
        W.e_2.X(I0.j_2.g, composer, measurePolicy)
        W.e_2.X(I0.j_2.f, composer, localMap)
        val setCompositeKeyHash: I0.h_2 = I0.j_2.j
        // The hash is passed on only when O is true or J() differs from the value read earlier.
        if (composerImpl.O || composerImpl.J() != compositeKeyHash) {
            q0.M_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        W.e_2.X(I0.j_2.d, composer, materializedModifier)
        composerImpl.r(true)
    })
}
