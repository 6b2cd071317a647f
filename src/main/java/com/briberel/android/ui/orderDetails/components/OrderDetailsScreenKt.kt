/*
 * Keeps two stored composable lambdas, each handing an arrow vector and a content label ("Go
 * Back", "Go Forward") to Q.D0_2.b. Each lambda may return early based on its changed flags.
 * Otherwise it builds a modifier from a dimension resource, reads its vector from its own static
 * field or builds and stores it from path data, and then makes the call.
 */
package com.briberel.android.ui.orderDetails.components

import W.o_2
import W.s_2
import com.briberel.android.R

internal object `ComposableSingletons$OrderDetailsScreenKt` {

    /**
     * The body returns early, after calling O(), only when the changed bits masked by 0xb equal 2
     * and z() is true; every other case runs the full body.
     */
    internal val lambda_1: Function2<*, *, *> = e0.d_2(1466099636, false, body@{ composer: o_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return@body
            }
        }
        // The size comes from dimen_17 here and from dimen_9 in lambda_2, and it is read on every
        // run of the body.
        val iconModifier: j0.r_2 = androidx.compose.foundation.layout.d_2.g(
            j0.o_2.b,
            com.bumptech.glide.d_2.i(composer, R.dimen.dimen_17)
        )
        // The vector is built on first use and cached in a static field.
        var arrowBack: w0.e_2? = pa.l_2.a_3
        // A non-null cached value skips all path building, so changes to the path data below only
        // show in a process where the field is still null.
        if (arrowBack == null) {
            val builder = w0.d_2("AutoMirrored.Outlined.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fillType = w0.F_2.a
            val fill = q0.Y_2(q0.v_2.b)
            val pathBuilder = Y3.b_2(1)
            pathBuilder.f(20.0f, 11.0f)
            val nodes = pathBuilder.a
            nodes.add(w0.k_2(7.83f))
            pathBuilder.e(5.59f, -5.59f)
            pathBuilder.d(12.0f, 4.0f)
            pathBuilder.e(-8.0f, 8.0f)
            pathBuilder.e(8.0f, 8.0f)
            pathBuilder.e(1.41f, -1.41f)
            pathBuilder.d(7.83f, 13.0f)
            nodes.add(w0.k_2(20.0f))
            pathBuilder.h(-2.0f)
            pathBuilder.a()
            w0.d_2.a(builder, nodes, fill)
            arrowBack = builder.b()
            pa.l_2.a_3 = arrowBack
        }
        // Passes 0L where lambda_2 passes a resolved color, and 8 rather than 0 as the final int.
        Q.D0_2.b(arrowBack, "Go Back", iconModifier, 0L, composer, 48, 8)
    })

    internal val lambda_2: Function2<*, *, *> = e0.d_2(1938944019, false, body@{ composer: o_2, changed: Int ->
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as s_2
            if (composerImpl.z()) {
                composerImpl.O()
                return@body
            }
        }
        val iconModifier: j0.r_2 = androidx.compose.foundation.layout.d_2.g(
            j0.o_2.b,
            com.bumptech.glide.d_2.i(composer, R.dimen.dimen_9)
        )
        // The vector is built on first use and cached in a static field.
        var forwardArrow: w0.e_2? = za.a_2.b
        if (forwardArrow == null) {
            val builder = w0.d_2("AutoMirrored.Outlined.ArrowForwardIos", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fillType = w0.F_2.a
            val fill = q0.Y_2(q0.v_2.b)
            // Unlike the back arrow, the nodes go straight into a list sized 32: one w0.m_2 node,
            // five w0.t_2 nodes, then w0.i.c.
            val nodes = ArrayList<Any?>(32)
            nodes.add(w0.m_2(6.23f, 20.23f))
            nodes.add(w0.t_2(1.77f, 1.77f))
            nodes.add(w0.t_2(10.0f, -10.0f))
            nodes.add(w0.t_2(-10.0f, -10.0f))
            nodes.add(w0.t_2(-1.77f, 1.77f))
            nodes.add(w0.t_2(8.23f, 8.23f))
            nodes.add(w0.i.c)
            w0.d_2.a(builder, nodes, fill)
            forwardArrow = builder.b()
            za.a_2.b = forwardArrow
        }
        // The tint is looked up from R.color.dark_background on each run and is not cached with
        // the vector.
        Q.D0_2.b(
            forwardArrow,
            "Go Forward",
            iconModifier,
            c7.c_2.f(composer, R.color.dark_background),
            composer,
            48,
            0
        )
    })
}
