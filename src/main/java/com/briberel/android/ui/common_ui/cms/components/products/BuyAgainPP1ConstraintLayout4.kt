/*
 * Holds a measurer and a list of measurables, and each invoke passes them with the given scope to
 * measurer.h.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import G0.a0_2
import kotlin.jvm.internal.Lambda
import l1.A_2

class BuyAgainPP1ConstraintLayout4(
    private val measurer: A_2,
    private val measurables: List<*>,
) : Lambda<Unit>(1), Function1<a0_2, Unit> {

    override fun invoke(measureScope: a0_2) {
        measurer.h(measureScope, measurables)
    }
}
