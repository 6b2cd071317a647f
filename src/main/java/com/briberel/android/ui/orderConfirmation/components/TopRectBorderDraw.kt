package com.briberel.android.ui.orderConfirmation.components

import A7.h0_2
import H9.c_2
import I0.J_2
import kotlin.jvm.internal.Lambda
import p0.e_2
import q0.q

internal class TopRectBorderDraw(private val brush: q, private val width: Float) : Lambda<Unit>(1),
    c_2 {
    override fun invoke(arg: Any?) {
        invoke(arg as s0.c_2)
    }

    // Draws the content, then a line along the top edge inset by the border width
    fun invoke(drawScope: s0.c_2) {
        val contentScope = drawScope as J_2
        // Content is drawn first, so the line is painted over it.
        contentScope.a()
        // Runs at y=0 from width to extent minus width, e.g. 2 to 98 for 100.
        s0.e_2.e(
            drawScope,
            brush,
            h0_2.a(width, 0f),
            h0_2.a(e_2.d(contentScope.a.d()) - width, 0.0f),
            0.0f,
            0.0f,
            504
        )
    }
}
