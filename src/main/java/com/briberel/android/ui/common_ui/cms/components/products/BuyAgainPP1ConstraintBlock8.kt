/*
 * Anchors an element to its parent's bottom-start corner by linking its bottom and start to the
 * parent's matching edges.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object BuyAgainPP1ConstraintBlock8 : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.bottom.linkTo(parent.bottom)
        scope.start.linkTo(parent.start)
    }
}
