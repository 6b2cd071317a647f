/*
 * One-argument lambda whose untyped invoke casts its receiver to u_2 and passes it, with measurer,
 * to Q_2.a.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import H9.c_2
import P0.u_2
import kotlin.jvm.internal.Lambda
import l1.A_2
import l1.Q_2

class ConstraintLayoutSetup(
    private val measurer: A_2
) : Lambda<Any?>(1), c_2 {
    override fun invoke(receiver: Any?): Any? {
        invoke(receiver as u_2)
        return u9.A_2.a
    }

    fun invoke(receiver: u_2) {
        Q_2.a(receiver, measurer)
    }
}
