/*
 * Makes an element match productBox's bounds, as an overlay. All four edges link to productBox's
 * matching edges.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class BuyAgainPP11ConstraintBlock3(
    private val productBox: ConstrainedLayoutReference,
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // With fillToConstraints on both axes, the size comes from the links. With the default
        // wrapContent, the element would keep its own size and be centred between them.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
        scope.top.linkTo(productBox.top)
        scope.bottom.linkTo(productBox.bottom)
        scope.start.linkTo(productBox.start)
        scope.end.linkTo(productBox.end)
    }
}
