package com.briberel.android.ui.orderConfirmation.components

import H9.c_2
import kotlin.jvm.internal.Lambda
import n0.f_2
import q0.q

internal class TopRectBorderCache(private val brush: q, private val width: Float): Lambda<f_2>(1),
    c_2 {
    override fun invoke(arg: Any?): f_2 {
        return invoke(arg as n0.c_2)
    }

    fun invoke(cacheDrawScope: n0.c_2): f_2 {
        // Each cache build wraps a new draw block holding the same brush and width.
        return with(cacheDrawScope) { a(TopRectBorderDraw(brush, width)) }
    }
}
