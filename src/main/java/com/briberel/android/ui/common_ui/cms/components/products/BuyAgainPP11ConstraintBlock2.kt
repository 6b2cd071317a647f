/*
 * Anchors an element to the top-end corner of productBox. Its top and end link to productBox's top
 * and end with a margin of minus twice margin, so a margin of 4.dp gives -8.dp on each side.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class BuyAgainPP11ConstraintBlock2(
    private val productBox: ConstrainedLayoutReference,
    private val margin: Dp,
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(productBox.top, margin = margin * -2)
        scope.end.linkTo(productBox.end, margin = margin * -2)
    }
}
