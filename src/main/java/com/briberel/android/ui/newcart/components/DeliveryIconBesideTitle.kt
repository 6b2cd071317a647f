/*
 * Constraint lambda that places an element after the delivery icon and centres it on the icon's
 * vertical span.
 */
package com.briberel.android.ui.newcart.components

import android.content.res.Resources
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.briberel.android.R

class DeliveryIconBesideTitle(private val deliveryIcon: ConstrainedLayoutReference, private val res: Resources) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // getDimension returns pixels, so dividing by density gives dp: a 16dp margin at density 2
        // gives 32 / 2 = 16.dp.
        scope.start.linkTo(deliveryIcon.end, (res.getDimension(R.dimen.margin_mid) / res.displayMetrics.density).dp)
        scope.top.linkTo(deliveryIcon.top)
        scope.bottom.linkTo(deliveryIcon.bottom)
    }
}
