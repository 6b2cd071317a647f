/*
 * Wraps a Measurer as a one-argument function over ConstraintScopeRef; each call passes the given
 * scope and that stored measurer to ConstraintSetHelper.applyTo.
 */
package com.briberel.android.ui.newcart.components

import constraintlayout.ConstraintSetHelper
import constraintlayout.Measurer
import kotlin.jvm.internal.Lambda
import semantics.ConstraintScopeRef

class NewDeliveryModeConstraintApplier(private val measurer: Measurer) : Lambda<Unit>(1),
    (ConstraintScopeRef) -> Unit {
    override fun invoke(state: ConstraintScopeRef) {
        ConstraintSetHelper.applyTo(state, measurer)
    }
}
