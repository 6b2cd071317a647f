/*
 * Keeps an element at the top of the parent while lining its start up with productBox's start, so
 * both share the same leading edge.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class BuyAgainPP1ConstraintBlock4(
    private val productBox: ConstrainedLayoutReference,
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(productBox.start)
    }
}
