/*
 * Constraint lambda for the outlet info element. The element wraps its content at the parent's end
 * edge, is centred on the delivery icon's vertical span, and is hidden while the outlet is
 * offline.
 */
package com.briberel.android.ui.newcart.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.briberel.android.data.model.cartV3.Cartv3OutletInfo

class OutletInfoWrap(private val deliveryIcon: ConstrainedLayoutReference, private val outletInfo: Cartv3OutletInfo) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.width=Dimension.wrapContent
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(deliveryIcon.top)
        scope.bottom.linkTo(deliveryIcon.bottom)
        // Only an explicit true hides the element, and a null or false value keeps it visible.
        // Invisible, unlike Gone, keeps the element's place in the layout.
        if (outletInfo.isOffline==true) {
            scope.visibility=Visibility.Invisible
        } else {
            scope.visibility=Visibility.Visible
        }
    }
}
