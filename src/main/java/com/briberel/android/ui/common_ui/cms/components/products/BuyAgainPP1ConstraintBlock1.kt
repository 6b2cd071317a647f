/*
 * Links an element's top to its parent's top and its start and end to the parent's sides, so at
 * the default bias it is centred horizontally.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal object BuyAgainPP1ConstraintBlock1 : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
