/*
 * Stores a width and a brush of type q; its one-argument invoke passes the argument to n_2.y, then
 * calls the typed overload with null.
 */
package com.briberel.android.ui.orderConfirmation.components

import H9.c_2
import J0.F0
import X9.n_2
import kotlin.jvm.internal.Lambda
import q0.q

class OrderConfirmationKt1(private val width: Float, private val brush: q): Lambda<Unit>(1),
    c_2 {
    override fun invoke(arg: Any?) {
        n_2.y(arg)
        invoke(null)
    }

    // Always called with null and always fails
    fun invoke(info: F0?) {
        throw NullPointerException()
    }
}
